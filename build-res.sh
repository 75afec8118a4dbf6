#!/bin/sh
# Unpacks the AAR dependencies copied to target/aars and builds R and resources.ap_ with aapt.
set -e
T=target; SARGS=""; PKGS=":com.common:com.tallenor.framework"
mkdir -p $T/classes $T/generated-sources/r $T/aar
for f in $T/aars/*.aar; do
  n=$(basename "$f" .aar); d=$T/aar/$n
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  [ -f "$d/classes.jar" ] && (cd $T/classes && unzip -q -o ../aar/$n/classes.jar)
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
    SARGS="$SARGS -S $d/res"
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
AARGS=""; [ -d src/main/assets ] && AARGS="-A src/main/assets"
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res $AARGS $SARGS --auto-add-overlay \
  --extra-packages "${PKGS#:}" -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.ty.allgame
P
