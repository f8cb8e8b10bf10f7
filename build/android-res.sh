#!/bin/bash
# Unpacks the AARs onto the class path, makes R with Debian's aapt from the app's and the AARs' resources,
# and writes the config that Robolectric reads. $1 = the Maven build directory (default target).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath -m "${1:-target}")
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FW ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }
# stand-in packages in stubs/ whose code reads an R of their own (resources in stubs/res)
STUB_PKGS="com.hjq.bar com.tencent.liteav.trtccalling com.donkingliang.groupedadapter com.luck.picture.lib com.zlylib.fileselectorlib"
# 1. unpack AARs (aar/main = compile scope, aar/test = all scopes) and put their classes on the class path
mkdir -p $T/classes $T/test-classes
for a in $T/aar/main/*.aar $T/aar/test/*.aar; do
  n=$(basename $a .aar); d=$T/aar/x/$n; out=$T/classes
  case $a in $T/aar/test/*) [ -f $T/aar/main/$n.aar ] && continue; out=$T/test-classes;; esac
  [ -d $d ] || { mkdir -p $d; unzip -qo $a -d $d; }
  for j in $d/classes.jar $d/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $out
  done
done
# 2. library resources, with the aapt2-only syntax rewritten for aapt 1
S=(); P=($STUB_PKGS)
[ -d stubs/res ] && S+=(-S stubs/res)
for a in $T/aar/main/*.aar; do
  d=$T/aar/x/$(basename $a .aar)
  [ -d $d/res ] && [ -n "$(ls -A $d/res)" ] || continue
  S+=(-S $d/res)
  P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
  [ -f $d/.fixed ] && continue
  find $d/res -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
  find $d/res -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  touch $d/.fixed
done
# 3. aapt: the app's R (constant ids) and the packaged resources
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
A=(); [ -d src/main/assets ] && A=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I $FW \
  -S src/main/res "${S[@]}" "${A[@]}" \
  -J $T/generated-sources/r -F $T/resources.ap_
# library R classes: empty subclasses of the app's R classes (the JVM resolves static fields through superclasses)
R=$T/generated-sources/r/${APP_PKG//.//}/R.java
sed -i 's/public static final class /public static class /' $R
TYPES=$(sed -n 's/.*public static class \([a-z_]*\) {.*/\1/p' $R)
for pkg in $(printf '%s\n' "${P[@]}" | sort -u); do
  [ "$pkg" = "$APP_PKG" ] && continue
  mkdir -p $T/generated-sources/r/${pkg//.//}
  { echo "package $pkg;"; echo "public final class R {"
    for t in $TYPES; do echo "  public static final class $t extends $APP_PKG.R.$t {}"; done
    echo "}"; } > $T/generated-sources/r/${pkg//.//}/R.java
done
# 4. the build-system config that RobolectricTestRunner reads from the test class path
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
P
