#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the unpacked AARs' classes on the class paths
# (the test AARs' in target/test-aar-classes, which surefire adds),
# makes R and the resource package with Debian's aapt, writes Robolectric's test config and builds
# the file scanner's JNI library with the machine's gcc.
# Usage: tools/prepare.sh <target dir> <java home>
set -euo pipefail
target=$1
java_home=$2
root=$(pwd)
jar="$java_home/bin/jar"

extract() { # extract <dir of copied AARs> <classes dir>
  find "$1" -name '*.aar' | while read -r aar; do
    rm -rf "${aar%.aar}" && mkdir -p "${aar%.aar}" && (cd "${aar%.aar}" && "$jar" xf "$aar")
  done
  mkdir -p "$2"
  find "$1" \( -name classes.jar -o -path '*/libs/*.jar' \) | sort | while read -r j; do
    (cd "$2" && "$jar" xf "$j")
  done
  rm -rf "$2/META-INF"
}
extract "$target/aar" "$target/classes"
extract "$target/test-aar" "$target/test-aar-classes"

res_args=(-S "$root/src/main/res")
packages=com.teldalin.baseapp
for manifest in $(find "$target/aar" -name AndroidManifest.xml | sort); do
  dir=$(dirname "$manifest")
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  packages+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)"
done
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" --extra-packages "$packages"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_resources=$root/src/main/res
android_merged_assets=$root/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.teldalin.apkmanager
PROPS

mkdir -p "$target/native"
gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" \
  -o "$target/native/libFileScanner.so" "$root"/src/main/jni/*.c
