#!/usr/bin/env bash
# Run by Maven (generate-sources). Lays out what javac, kotlinc and Robolectric read:
#  - target/sources: src/main/java less the files and folders in build/excluded-sources.txt, plus stubs/java
#  - target/classes: the classes.jar of each AAR in target/aars
#  - target/generated-sources/r: R.java of the app and of each AAR, made by aapt
#  - target/resources.ap_ and test_config.properties, the resources Robolectric loads
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf "$T/sources" && mkdir -p "$T/sources"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > "$T/all-sources.txt"
grep -v -e "^#" -e "^\s*$" "${EXCLUDED_SOURCES:-build/excluded-sources.txt}" > "$T/excluded.txt" || true
awk 'NR==FNR { if ($0 ~ /\/$/) dirs[++n]=$0; else files[$0]=1; next }
     { if ($0 in files) next; for (i=1;i<=n;i++) if (index($0, dirs[i])==1) next; print }' \
    "$T/excluded.txt" "$T/all-sources.txt" > "$T/included.txt"
[ ! -s "$T/included.txt" ] || (cd src/main/java && xargs -a "../../../$T/included.txt" cp --parents -p -t "../../../$T/sources")
[ ! -d stubs/java ] || cp -rp stubs/java/. "$T/sources/"

mkdir -p "$T/aar-unpacked" "$T/classes" "$T/generated-sources/r"
resdirs=() packages=()
for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar-unpacked/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$T/classes" -x 'META-INF/*'
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        resdirs+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
# copy-dependencies copies the AARs anew each build; dropping them keeps an old version out of the next run
rm -rf "$T/aars"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
    -I "$FRAMEWORK" --extra-packages "$extra" -F "$T/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.pelvolin.solutionbank
PROPS
