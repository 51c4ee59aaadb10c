#!/bin/bash
# Usage: android-prep.sh AAPT FRAMEWORK_RES_APK BASEDIR BUILDDIR
# 1. Unzips each AAR copied to BUILDDIR/aar/{main,test}/*.aar into a folder of the same name, and
#    unzips its classes.jar and libs/*.jar into target/classes (main) or target/test-classes (test).
# 2. Merges src/main/res with the res/ of every unpacked AAR, writes R.java for the app package and
# (via --extra-packages) for each AAR package that has resources, and packages target/resources.ap_.
set -euo pipefail
AAPT=$1 FW=$2 BASE=$3 OUT=$4
AARS=$OUT/aar/main
explode() { # $1 = folder of .aar files, $2 = class output folder
  mkdir -p "$2"
  for a in "$1"/*.aar; do
    [ -e "$a" ] || continue
    d=${a%.aar}; rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && jar xf "$a")
    # aapt (v1) cannot read some aapt2-era value syntax in AAR res/: rewrite it.
    #  <id name="x"/>                       -> <item type="id" name="x"/>
    #  <attr format="f" name="android:x"/>  -> <attr name="android:x"/>  (a format makes it a redefinition)
    #  android:lStar (API 31) is unknown to Debian's framework-res (API 29): drop it.
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="android:lStar"[[:space:]]*/>##g' {} +
      find "$d/res" -name '*.xml' -exec sed -i -E -e 's#[[:space:]]android:lStar="[^"]*"##g' {} +
      #  "@id/x" naming a view declared further down (aapt2 allows it) -> "@+id/x"
      find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -e "$j" ] && (cd "$2" && jar xf "$j")
    done
  done
  rm -rf "$2/META-INF/MANIFEST.MF"
}
explode "$OUT/aar/main" "$OUT/classes"
explode "$OUT/aar/test" "$OUT/test-classes"
GEN=$OUT/generated-sources/aapt
# Library packages whose R classes are committed in src/main/java with fixed ids (see res/values/public.xml).
COMMITTED_R=" androidx.cardview androidx.recyclerview "
res=(-S "$BASE/src/main/res")
assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
pkgs=()
for d in "$AARS"/*/; do
  d=${d%/}
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    case "$COMMITTED_R" in *" $pkg "*) ;; *) pkgs+=("$pkg");; esac
  fi
done
rm -rf "$GEN"; mkdir -p "$GEN"
extra=$(IFS=:; echo "${pkgs[*]}")
set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" "${res[@]}" "${assets[@]}" \
  -J "$GEN" --extra-packages "$extra" -F "$OUT/resources-aapt.ap_"
# aapt gives attr type id 01 and refuses anything else; the committed library R classes want 03.
java "$BASE/build/ResTypeSwap.java" 01 03 "$OUT/resources-aapt.ap_" "$OUT/resources.ap_" "$GEN"
