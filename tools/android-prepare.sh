#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources). Plain bash + unzip + sed + aapt + gcc.
#  1. explodes every AAR that maven-dependency-plugin copied, puts the classes of the
#     compile/runtime AARs into target/classes and those of test-only AARs into target/test-classes
#  2. sanitizes the AARs' res/ for Debian's aapt v1 and links them with src/main/res
#     (R.java for the app package, the extra packages and each AAR package; resources APK)
#  0. copies src/main/java, less the files named in left-out.txt, to target/src-build
#  3. builds the JNI stand-in (stubs/jni) with gcc
#  4. writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail

BASEDIR=$1          # ${project.basedir}
OUT=$2              # ${project.build.directory}
JDK_HOME=$3         # ${java.home}
EXTRA_PACKAGES=$4   # colon separated, e.g. app:resources:common

FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

A=$OUT/android
MAIN_AARS=$A/aar-main        # filled by dependency:copy-dependencies (includeScope runtime)
ALL_AARS=$A/aar-all          # filled by dependency:copy-dependencies (includeScope test)
EXPLODED=$A/exploded
GEN=$OUT/generated-sources/r
CLASSES=$OUT/classes
TEST_CLASSES=$OUT/test-classes
# Start the class folders afresh: classes of files since left out, or of an older AAR set, must not
# stay behind (this runs before kotlinc and javac, so nothing of this build is lost)
mkdir -p "$A"
rm -rf "$CLASSES" "$TEST_CLASSES"
rm -rf "$EXPLODED" "$GEN"
mkdir -p "$EXPLODED" "$GEN" "$CLASSES" "$TEST_CLASSES" "$OUT/native"

# The sources that compile: src/main/java less left-out.txt (one path a line, then its reason)
SRC_BUILD=$OUT/src-build
rm -rf "$SRC_BUILD"; mkdir -p "$SRC_BUILD"
cp -r "$BASEDIR/src/main/java/." "$SRC_BUILD/"
if [ -f "$BASEDIR/left-out.txt" ]; then
  sed -e 's/#.*//' -e 's/[[:space:]].*//' "$BASEDIR/left-out.txt" | while read -r f; do
    if [ -n "$f" ]; then rm -f "$SRC_BUILD/$f"; fi
  done
fi

APP_PACKAGE=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASEDIR/src/main/AndroidManifest.xml" | head -1)
RES_ARGS=()
PACKAGES=$EXTRA_PACKAGES
AAR_PACKAGES=""
explode() {   # $1 = aar file, $2 = classes destination
  local aar=$1 dest=$2 name d pkg
  name=$(basename "$aar" .aar)
  d=$EXPLODED/$name
  mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$dest"; fi
  if [ -d "$d/libs" ]; then for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$dest"; fi; done; fi
}
for aar in "$MAIN_AARS"/*.aar; do
  [ -f "$aar" ] || continue
  explode "$aar" "$CLASSES"
  d=$EXPLODED/$(basename "$aar" .aar)
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PACKAGES="$PACKAGES:$pkg" && AAR_PACKAGES="$AAR_PACKAGES $pkg"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 knows neither <id name=".."/> nor a format on an android: attr inside declare-styleable;
    # androidx.core >= 1.7.0 names android:lStar (API 31), which API 29's framework-res lacks: an app
    # attr "android_lStar" yields the same R field (R.styleable.ColorStateListItem_android_lStar)
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' {} +
    # aapt v1 wants an id defined before a layout names it as @id/ (material's layouts name later ones)
    if [ -d "$d/res/layout" ]; then find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +; fi
    RES_ARGS+=(-S "$d/res")
  fi
done
for aar in "$ALL_AARS"/*.aar; do
  [ -f "$aar" ] || continue
  [ -f "$MAIN_AARS/$(basename "$aar")" ] && continue
  explode "$aar" "$TEST_CLASSES"       # test-only AARs, e.g. androidx.test:monitor from Robolectric
done

ASSET_ARGS=()
[ -d "$BASEDIR/src/main/assets" ] && ASSET_ARGS=(-A "$BASEDIR/src/main/assets")
# aapt v1 knows no navigation resource type: the graphs of res/navigation are linked as xml
# resources, from a copy of res whose layouts name them as @xml/ (NavInflater reads either)
MAIN_RES=$BASEDIR/src/main/res
if [ -d "$MAIN_RES/navigation" ]; then
  MAIN_RES=$A/main-res
  rm -rf "$MAIN_RES"; cp -r "$BASEDIR/src/main/res" "$MAIN_RES"
  mkdir -p "$MAIN_RES/xml"; mv "$MAIN_RES"/navigation/* "$MAIN_RES/xml/"; rmdir "$MAIN_RES/navigation"
  grep -rlZ '@navigation/' "$MAIN_RES" | xargs -0 -r sed -i 's#@navigation/#@xml/#g'
fi
aapt package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -S "$MAIN_RES" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" \
  -F "$A/resources.ap_" \
  --extra-packages "${PACKAGES#:}"

# aapt writes a full copy of R for every package (1.5 million lines here, ~15 s of javac). The AARs'
# bytecode only reads R fields (getstatic), and the JVM resolves a static field in superclasses too,
# so each AAR package gets a tiny R whose nested classes extend the app's (made non-final for that).
# The extra packages named in the pom keep full copies: source code reads them.
APP_R=$GEN/${APP_PACKAGE//.//}/R.java
sed -i -E 's/^(    public static) final (class [A-Za-z0-9_]+ \{)/\1 \2/' "$APP_R"
TYPES=$(sed -n -E 's/^    public static class ([A-Za-z0-9_]+) \{.*/\1/p' "$APP_R")
for pkg in $AAR_PACKAGES; do
  case ":$EXTRA_PACKAGES:$APP_PACKAGE:" in *":$pkg:"*) continue ;; esac
  {
    echo "package $pkg;"
    echo "/** Generated by tools/android-prepare.sh: every field is inherited from $APP_PACKAGE.R. */"
    echo "public final class R {"
    echo "    private R() {}"
    for ty in $TYPES; do echo "    public static final class $ty extends $APP_PACKAGE.R.$ty { private $ty() {} }"; done
    echo "}"
  } > "$GEN/${pkg//.//}/R.java"
done

# JNI stand-in for the JVM that runs the tests
gcc -shared -fPIC -O2 -I"$JDK_HOME/include" -I"$JDK_HOME/include/linux" \
  -o "$OUT/native/libnative-lib.so" "$BASEDIR"/stubs/jni/*.c

# Robolectric reads this from the test class path (what AGP writes for includeAndroidResources)
mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml
android_resource_apk=$A/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
