#!/bin/bash
# Runs in generate-sources (via exec-maven-plugin) after maven-dependency-plugin copied all AARs to target/aars.
# 1. unpacks each AAR, 2. puts its classes.jar (and libs/*.jar) classes into target/classes,
# 3. runs Debian aapt (aapt1) to build target/res.apk and R.java for the app, `app` and every AAR package,
# 4. writes Robolectric's com/android/tools/test_config.properties.
set -euo pipefail
BASE="$(cd "${1:-.}" && pwd)"
T="$BASE/target"
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
x() { if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else mkdir -p "$2" && (cd "$2" && jar xf "$1"); fi; }
RES_ARGS=(); PKGS="app:com.vpn.logic.core"
for a in "$T"/aars/*.aar; do
  n="$(basename "$a" .aar)"; d="$T/aar/$n"
  mkdir -p "$d"; x "$a" "$d"
  # AAR classes go straight into target/classes: on the compile, test-compile and surefire class paths
  [ -f "$d/classes.jar" ] && x "$d/classes.jar" "$T/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && x "$j" "$T/classes"; done
  p="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  [ -n "$p" ] && PKGS="$PKGS:$p"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt1 does not know the <id name=".."/> shorthand of newer AARs
    find "$d/res" -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    RES_ARGS+=(-S "$d/res")
  fi
done
rm -f "$T/classes/META-INF/MANIFEST.MF"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" \
  -I "$FW" \
  --extra-packages "$PKGS" \
  -J "$T/generated-sources/r" \
  -F "$T/res.apk"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/res.apk
android_custom_package=world.letsgo.booster.android.lite
PROPS
