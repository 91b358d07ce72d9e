#!/usr/bin/env bash
# Build step before the compilers (run by Maven in generate-sources; argument: the target directory).
# 1. target/app-src: src/main/java less the files in build/not-yet-built.txt, plus stubs/java.
# 2. Each AAR unpacked; its classes into target/aar-classes (Maven copies them into target/classes after
#    kotlinc; test-only AARs into target/test-classes).
# 3. R classes (compiled into target/aar-classes) and target/resources.ap_ from Debian's aapt; Robolectric's
#    test_config.properties.
# 4. librmmobilesdk.so, the native stand-in, from stubs/jni with gcc.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=${1:-$root/target}
cd "$root"

rm -rf "$target/app-src"; mkdir -p "$target/app-src"
cp -r src/main/java/. "$target/app-src/"
[ -d stubs/java ] && cp -r stubs/java/. "$target/app-src/"
sed -e 's/#.*//' -e '/^\s*$/d' build/not-yet-built.txt | while read -r f; do rm -f "$target/app-src/${f#src/main/java/}"; done

unpack() { # $1 aar dir, $2 classes dir
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="$target/aar/$(basename "$aar" .aar)"
    if [ ! -d "$d" ]; then mkdir -p "$d"; unzip -q -o "$aar" -d "$d"; fi
    mkdir -p "$2"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -q -o "$j" -d "$2"; fi
    done
  done
}
rm -rf "$target/classes" "$target/aar-classes"
unpack "$target/aars" "$target/aar-classes"
mkdir -p "$target/aars-only-test"
for aar in "$target"/aars-test/*.aar; do
  if [ ! -e "$target/aars/$(basename "$aar")" ]; then cp "$aar" "$target/aars-only-test/"; fi
done
unpack "$target/aars-only-test" "$target/test-classes"

res_args=(); pkgs="com.prirotor.mdvr.smartpad:com.symetia.ibase:com.com.timeline:com.seldetor.video:com.symetia.sdk2"
for aar in "$target"/aars/*.aar; do
  d="$target/aar/$(basename "$aar" .aar)"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  pkgs="$pkgs:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
done
assets_args=(); if [ -d src/main/assets ]; then assets_args=(-A src/main/assets); fi
gen="$target/generated-sources/r"; rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res_args[@]}" "${assets_args[@]}" -J "$gen" \
  --extra-packages "$pkgs" -F "$target/resources.ap_"
find "$gen" -name R.java > "$target/r-sources.txt"
javac -nowarn -encoding UTF-8 -source 8 -target 8 -d "$target/aar-classes" @"$target/r-sources.txt" 2>&1 | grep -v '^warning:' || true
mkdir -p "$target/test-classes/com/android/tools"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.prirotor.mdvr.direct\n' \
  "$target/resources.ap_" "$root/src/main/AndroidManifest.xml" > "$target/test-classes/com/android/tools/test_config.properties"

java_home=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(which javac)")")")}
mkdir -p "$target/native"
gcc -shared -fPIC -O1 -I"$java_home/include" -I"$java_home/include/linux" -o "$target/native/librmmobilesdk.so" stubs/jni/*.c
