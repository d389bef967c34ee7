#!/usr/bin/env bash
# First step of scripts/build.sh: Maven puts no AAR on a class path, so the AARs are fetched and unpacked
# (scripts/android-libs.xml), then Debian's aapt makes the R classes and the resource package that
# Robolectric loads, and the test configuration that points Robolectric at them.
set -euo pipefail
cd "$(dirname "$0")/.."
A=target/android
mvn -B -q -f scripts/android-libs.xml dependency:copy-dependencies -DexcludeGroupIds=com.android.support \
    -DoutputDirectory="$PWD/$A/aar" -Dmdep.prependGroupId=true -Dmdep.stripVersion=true
# Support-library AARs (Fresco 1.13 calls their classes) go on the class path only: their resources
# are androidx.core's under the old names and would clash in aapt.
mvn -B -q -f scripts/android-libs.xml dependency:copy-dependencies -DincludeGroupIds=com.android.support \
    -DoutputDirectory="$PWD/$A/support" -Dmdep.prependGroupId=true -Dmdep.stripVersion=true
for f in $A/aar/*.aar $A/support/*.aar; do
    d=${f%.aar}
    [ -f "$d/classes.jar" ] || { mkdir -p "$d"; unzip -qo "$f" -d "$d"; }
done
res=(); pkgs=com.sj4399.android.sword:com.a4399.library_emoji
for d in $A/aar/*/; do
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
    pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
done
rm -rf $A/gen; mkdir -p $A/gen $A/test-config/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $A/gen -F $A/resources.ap_ --extra-packages "$pkgs"
cat > $A/test-config/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$A/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.sj4399.gamehelper.hpjy
EOF
