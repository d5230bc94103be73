/*
 * Keeps a process-wide stack of Activity references that callers push and that the finishing
 * helpers read and prune, next to helpers that launch activities or query the package manager. The
 * stack is created lazily by pushActivity, and its last element is treated as the top. finishAll,
 * finishActivitiesOf and removeActivity dereference it with !!, so pushActivity must have run at
 * least once before them. finishActivityOrBack removes an entry before finishing it, while
 * finishTopActivityOrBack only finishes it. The launch helpers build an explicit Intent for the
 * class, copy optional extras and start it, optionally with a shared-element transition.
 */
package app.activity

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import java.util.Stack
import kotlin.system.exitProcess

object ActivityStackManager {
    /**
     * Null until the first pushActivity; add appends at the end, so insertion order decides which
     * entry is the top.
     */
    var activityStack: Stack<Activity?>? = null

    /**
     * 结束所有Activity并结束应用进程
     */
    @JvmStatic
    fun restartApp(context: Context) {
        try {
            finishAll()
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            activityManager.restartPackage(context.packageName)
            // If anything before this call throws, the exception is printed and the process keeps
            // running.
            exitProcess(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 入栈
     */
    @JvmStatic
    fun pushActivity(activity: Activity?) {
        if (activityStack == null) {
            activityStack = Stack()
        }
        activityStack!!.add(activity)
    }

    /**
     * 退出 Activity
     *
     * 注意:移除当前Activity时 最好使用本方法
     *
     * @param back 为 true 时调用 onBackPressed，否则调用 finish
     */
    @JvmStatic
    @JvmOverloads
    fun finishActivityOrBack(mContext: Context, back: Boolean = false) {
        val activity = mContext as Activity
        // The entry is removed before finish or onBackPressed runs, so topActivity stops returning
        // this activity as soon as the call returns.
        removeActivity(activity)
        if (back) {
            activity.onBackPressed()
        } else {
            activity.finish()
        }
    }

    /**
     * 退出栈中属于参数类的所有 Activity 实例
     */
    @JvmStatic
    fun finishActivitiesOf(cls: Class<out Activity>) {
        // 遍历副本，因为 finishActivityOrBack 会从栈中移除元素
        for (activity in activityStack!!.toList()) {
            // The comparison is exact, so instances of subclasses of cls are not finished.
            if (activity!!.javaClass == cls) {
                finishActivityOrBack(activity)
            }
        }
    }

    /**
     * 结束栈顶Activity（不从栈中移除）
     *
     * @param back 为 true 时调用 onBackPressed，否则调用 finish
     */
    @JvmStatic
    @JvmOverloads
    fun finishTopActivityOrBack(back: Boolean = false) {
        // A null or empty stack yields null, so there is nothing to finish.
        val activity = activityStack?.lastOrNull()
        if (back) {
            activity?.onBackPressed()
        } else {
            activity?.finish()
        }
    }

    /**
     * 退出所有Activity，并[Stack.clear]
     */
    @JvmStatic
    fun finishAll() {
        // Entries are finished in order from index 0, the oldest, to the top; the clear afterwards
        // drops every reference, null ones included.
        for (i in 0 until activityStack!!.size) {
            activityStack!![i]?.finish()
        }
        activityStack!!.clear()
    }

    /**
     * 查询指定包名的启动Activity类名，未找到时返回 "no 包名"
     */
    @JvmStatic
    fun getLauncherActivityName(context: Context, packageName: String): String {
        val intent = Intent(Intent.ACTION_MAIN, null)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        val packageManager = context.packageManager
        // Flags are 0, and the first launcher entry whose package matches wins; with no match the
        // result is "no " followed by the package name.
        val resolveInfos = packageManager.queryIntentActivities(intent, 0)
        for (resolveInfo in resolveInfos) {
            if (resolveInfo.activityInfo.packageName == packageName) {
                return resolveInfo.activityInfo.name
            }
        }
        return "no $packageName"
    }

    /**
     * 判断指定的Activity是否能被解析
     */
    @JvmStatic
    fun isActivityAvailable(context: Context, packageName: String?, className: String?): Boolean {
        val intent = Intent()
        // A null package or class name throws here instead of returning false.
        intent.setClassName(packageName!!, className!!)
        val pm = context.packageManager
        // All three lookups must succeed for true: resolveActivity on the manager, resolveActivity
        // on the intent, and a non-empty queryIntentActivities list.
        val resolveInfo = pm.resolveActivity(intent, 0)
        if (resolveInfo != null) {
            val component = intent.resolveActivity(context.packageManager)
            if (component != null) {
                val list = pm.queryIntentActivities(intent, 0)
                if (list.size == 0) {
                    return false
                }
            } else {
                return false
            }
        } else {
            return false
        }
        return true
    }

    /**
     * 从栈中移除Activity
     */
    @JvmStatic
    fun removeActivity(activity: Activity?) {
        // Stack.remove removes only the first equal entry, so an activity pushed twice still
        // leaves one copy behind.
        if (null != activity && activityStack!!.contains(activity)) {
            activityStack!!.remove(activity)
        }
    }

    /**
     * 设置过场动画跳转至另一个Activity
     *
     * @param bundle:额外传递的值
     * @param view:共享元素View
     * @param transitionName: 共享元素名称
     */
    @JvmStatic
    @JvmOverloads
    fun startActivityWithTransition(
        mContext: Context,
        cls: Class<out Activity>?,
        bundle: Bundle? = null,
        view: View?,
        transitionName: String?
    ) {
        val intent = Intent(mContext, cls)
        val activity = mContext as Activity
        // view and transitionName must be non-null; the options bundle carries only the animation,
        // and the extras travel in the intent.
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            activity, view!!, transitionName!!
        ).toBundle()
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        mContext.startActivity(intent, options)
    }

    /**
     * 获取栈顶Activity
     */
    @JvmStatic
    val topActivity: Activity?
        get() = activityStack?.lastOrNull()

    @JvmStatic
    fun finishTopActivity() {
        finishTopActivityOrBack()
    }

    @JvmStatic
    fun finishActivity(mContext: Context) {
        finishActivityOrBack(mContext)
    }


    @JvmStatic
    @JvmOverloads
    fun startActivityForResultWithExtras(
        activity: Activity,
        cls: Class<out Activity>?,
        bundle: Bundle? = null,
        requestCode: Int
    ) {
        val intent = Intent(activity, cls)
        if (bundle != null) intent.putExtras(bundle)
        activity.startActivityForResult(intent, requestCode)
    }


    @JvmStatic
    fun startActivityForResult(activity: Activity, cls: Class<out Activity>?, requestCode: Int) {
        // The named argument is needed because the defaulted bundle parameter sits before
        // requestCode.
        startActivityForResultWithExtras(activity, cls, requestCode = requestCode)
    }

    @JvmStatic
    fun startActivityWithTransitionView(
        mContext: Context,
        cls: Class<out Activity>?,
        view: View?,
        transitionName: String?
    ) {
        // Passes an explicit null bundle, so no extras are added.
        startActivityWithTransition(mContext, cls, null, view, transitionName)

    }

    fun finishingOrDestroyed(activity: AppCompatActivity): Boolean {
        // The non-short-circuit or evaluates both flags; either one being true gives true.
        return activity.isFinishing or activity.isDestroyed
    }
}
