#!/usr/bin/env bash
# Resource step (generate-sources): unpacks every AAR that Maven copied to target/aar, puts their
# classes into target/classes and runs aapt over the app's res/ and the AARs' res/, writing R.java
# (final ids) for the app and each library package, and target/app.ap_, the resource package
# Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
aars=target/aar
out=target/generated-sources/r
mkdir -p target/classes "$out"
res_args=() packages=()
for aar in "$aars"/*.aar; do
    dir=${aar%.aar}
    [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
    for jar in "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d target/classes
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out" --extra-packages "$extra" -F target/app.ap_
