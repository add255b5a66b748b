#!/usr/bin/env bash
# Prepares what Maven can't do for an Android app: fetches and unpacks the AARs, runs Debian's aapt for the
# R classes and the resources apk that Robolectric reads, and copies the sources that compile (all but those
# named in build/excluded-sources.txt) to target/src-main. Run before mvn (see README).
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$PWD
T=target
mkdir -p $T
if [ ! -f $T/aars/.done ] || [ pom.xml -nt $T/aars/.done ]; then
  mvn -q -B -DfetchAars dependency:copy-dependencies -DincludeTypes=aar -Dmdep.prependGroupId=true \
      -DoutputDirectory=$T/aars
  touch $T/aars/.done
fi
if [ ! -f $T/aar/.done ] || [ $T/aars/.done -nt $T/aar/.done ]; then
  rm -rf $T/aar; mkdir -p $T/aar
  for f in $T/aars/*.aar; do
    d=$T/aar/$(basename "$f" .aar); mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  done
  touch $T/aar/.done
fi

# sources that compile: src/main/java and the library stand-ins in stubs/lib, less the excluded list
rm -rf $T/src-main; mkdir -p $T/src-main
cp -r src/main/java/. $T/src-main/
[ -d stubs/lib ] && cp -r stubs/lib/. $T/src-main/
rm -rf $T/src-test; mkdir -p $T/src-test
[ -d src/test/java ] && cp -r src/test/java/. $T/src-test/
# entries name paths under src/main/java, or under src/test/java with the prefix test/
excluded=0
while IFS= read -r f; do
  f=${f%%#*}; f=$(echo "$f" | xargs); [ -z "$f" ] && continue
  case "$f" in test/*) rm -f "$T/src-test/${f#test/}" ;; *) rm -f "$T/src-main/$f" ;; esac
  excluded=$((excluded+1))
done < build/excluded-sources.txt
echo "prepare: $excluded source files left out of the build (build/excluded-sources.txt)"

# resources: the app's res first, then every library's res; an R class for the app and for each library package
FW=/usr/share/android-framework-res/framework-res.apk
python3 build/sanitize-res.py $T/aar $T/libres
resargs=(-S src/main/res); pkgs=()
for d in $T/libres/*/; do resargs+=(-S "$d/res"); done
for d in $T/aar/*/; do
  if [ -f "$d/AndroidManifest.xml" ] && { [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ]; }; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf $T/generated-sources/r $T/assets; mkdir -p $T/generated-sources/r $T/assets
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/
aapt package -f -m --auto-add-overlay --no-version-vectors --extra-packages "$extra" \
  -M src/main/AndroidManifest.xml -I $FW "${resargs[@]}" -A $T/assets \
  -J $T/generated-sources/r -F $T/resources.ap_ 2>&1 | { grep -v "nothing matches overlay file" || true; }
python3 build/theme-ids.py $T/resources.ap_
python3 build/patch-r.py $T/aar $T/generated-sources/r
mkdir -p $T/generated-test-resources/com/android/tools
cat > $T/generated-test-resources/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$ROOT/$T/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$ROOT/$T/assets
android_custom_package=com.ixretec.ixretec
PROPS
