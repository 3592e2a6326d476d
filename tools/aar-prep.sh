#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied the AARs:
#   target/aar/main/*.aar   AARs of scope compile/runtime (the app's)
#   target/aar/all/*.aar    the same plus test-scope AARs (androidx.test:monitor, ...)
# It
#   1. explodes each AAR into target/aar/x/<name>/
#   2. unzips main AARs' classes.jar (+ libs/*.jar) into target/classes, test-only ones into target/test-classes
#      (Maven puts target/classes on the compile and test class path)
#   3. runs aapt (v1, Debian) over src/main/res + every AAR's res: R.java for the app package and for every
#      AAR package (--extra-packages) into target/generated-sources/aapt, and the resource apk target/aapt/resources.ap_
#   4. writes Robolectric's com/android/tools/test_config.properties into target/test-classes
# Usage: aar-prep.sh TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail

T=$(cd "$1" && pwd)
FW=$2
BASE=$(cd "$T/.." && pwd)
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets

command -v aapt >/dev/null || { echo "aar-prep: aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "aar-prep: $FW missing: apt-get install android-framework-res" >&2; exit 1; }

# unz ZIP DEST: unzip, or the JDK's jar tool where unzip is not installed (or AAR_PREP_USE_JAR=1)
unz() {
  mkdir -p "$2"
  if [ -z "${AAR_PREP_USE_JAR:-}" ] && command -v unzip >/dev/null; then
    unzip -qo "$1" -d "$2"
  else
    (cd "$2" && jar xf "$1")
  fi
}

X=$T/aar/x
rm -rf "$X" "$T/generated-sources/aapt" "$T/aapt" "$T/src-main"
mkdir -p "$X" "$T/classes" "$T/test-classes" "$T/generated-sources/aapt" "$T/aapt"

explode_and_install() {   # AAR CLASSES_DIR
  local aar=$1 classes=$2 name stage m
  name=$(basename "$aar" .aar)
  stage=$X/$name/.classes
  unz "$aar" "$X/$name"
  for j in "$X/$name/classes.jar" "$X/$name"/libs/*.jar; do
    if [ -f "$j" ]; then unz "$j" "$stage"; fi
  done
  [ -d "$stage" ] || return 0
  rm -f "$stage/META-INF/MANIFEST.MF"
  # Kotlin finds top-level functions through META-INF/*.kotlin_module; two AARs with one module name
  # (e.g. library_release) would overwrite each other: keep both
  for m in "$stage"/META-INF/*.kotlin_module; do
    if [ -f "$m" ] && [ -e "$classes/META-INF/${m##*/}" ]; then
      echo "aar-prep: $name: ${m##*/} already taken, kept as ${name}__${m##*/}" >&2
      mv "$m" "$stage/META-INF/${name}__${m##*/}"
    fi
  done
  cp -a "$stage"/. "$classes"/
}

MAIN_AARS=()
for aar in "$T"/aar/main/*.aar; do
  [ -f "$aar" ] || continue
  MAIN_AARS+=("$(basename "$aar" .aar)")
  explode_and_install "$aar" "$T/classes"
done
for aar in "$T"/aar/all/*.aar; do
  [ -f "$aar" ] || continue
  if [ -f "$T/aar/main/$(basename "$aar")" ]; then continue; fi   # only test-only AARs here
  explode_and_install "$aar" "$T/test-classes"
done

# aapt: app res first (it wins), then the AARs' res as overlays; every AAR package gets its own R
RES_ARGS=(-S "$APP_RES")
PKGS=()
for name in "${MAIN_AARS[@]}"; do
  d=$X/$name
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -n "$pkg" ]; then PKGS+=("$pkg"); fi
  # aapt v1 links against API 29 (Debian's framework-res): drop resource folders for API 30+
  # (e.g. core-splashscreen's values-v31 names android:windowSplashScreen* attributes)
  if [ -d "$d/res" ]; then
    find "$d/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])$' -exec rm -rf {} +
    # AGP writes values XML that aapt v1 rejects: <id name=".."/> (v1 wants <item type="id">), and
    # format="..." on android: attrs inside declare-styleable ("Attribute android:alpha has already been defined")
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
    # aapt v1 does not collect @+id from overlays (every AAR res is one) before it resolves forward @id refs
    find "$d/res" -mindepth 2 -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    if [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  fi
done
EXTRA_ARGS=()
if [ ${#PKGS[@]} -gt 0 ]; then
  EXTRA_ARGS=(--extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)")
fi

ASSET_ARGS=()
[ -d "$APP_ASSETS" ] && ASSET_ARGS=(-A "$APP_ASSETS")

aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$MANIFEST" -I "$FW" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  "${EXTRA_ARGS[@]}" \
  -J "$T/generated-sources/aapt" \
  --output-text-symbols "$T/aapt" \
  -F "$T/aapt/resources.ap_"

# Robolectric (binary resources mode) reads this from the test class path
mkdir -p "$T/test-classes/com/android/tools"
APP_PKG=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$T/aapt/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "aar-prep: ${#MAIN_AARS[@]} AARs, R for $APP_PKG + ${#PKGS[@]} packages, resources in $T/aapt/resources.ap_"
