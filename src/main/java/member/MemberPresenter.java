package member;

import com.cysaro.android.base.BasePresenter;
import com.cysaro.android.module.member.IMemberView;

/**
 * Presenter of the member tab. The tab starts no request of its own: its button follows the level
 * cached under "isMember" by sign-in and by the screens that fetch the user.
 */
public class MemberPresenter extends BasePresenter<IMemberView> {

    /**
     * Only hands the view to the base class; this presenter sets up nothing else.
     */
    public MemberPresenter(IMemberView baseView) {
        super(baseView);
    }
}
