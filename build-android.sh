#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the classes of every AAR on the class paths, links the
# app's and the libraries' resources with Debian's aapt into target/resources.ap_ (read by
# Robolectric), generates the app's R into target/generated-sources/r and compiles the libraries'
# R classes into target/classes. Skips its work when nothing it reads changed since its last run.
set -euo pipefail
cd "$(dirname "$0")"
T=target
STAMP=$T/android-resources.stamp
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

if [ -f "$STAMP" ] && [ -f "$T/generated-sources/r/com/obdelia/audio/R.java" ] \
   && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml "$T/aar" "$0" -newer "$STAMP" 2>/dev/null | head -1)" ]; then
    exit 0
fi

rm -rf "$T/aar-x" "$T/r-gen" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/r-gen" "$T/generated-sources/r" "$T/classes" "$T/test-classes"

# Unzips each AAR of a scope and its jars into the given class folder.
unpack() {
    local scope=$1 classes=$2
    for aar in "$T/aar/$scope"/*.aar; do
        [ -e "$aar" ] || continue
        # The test scope repeats the main AARs: only the test-only ones go to test-classes.
        [ "$scope" = test ] && [ -e "$T/aar/main/$(basename "$aar")" ] && continue
        local dir="$T/aar-x/$scope/$(basename "$aar" .aar)"
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -q -o "$jar" -d "$classes"
        done
    done
    rm -f "$classes/META-INF/MANIFEST.MF"
}
unpack main "$T/classes"
unpack test "$T/test-classes"

# aapt v1 does not read some aapt2-era syntax: rewrite it on the unpacked copies only.
RES_ARGS=(-S src/main/res)
PACKAGES=()
for dir in "$T"/aar-x/main/*; do
    if [ -d "$dir/res" ]; then
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
        find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
        RES_ARGS+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ] || [ -d "$dir/res" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && PACKAGES+=("$pkg")
    fi
done
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    "${RES_ARGS[@]}" "${ASSETS[@]}" -J "$T/r-gen" --extra-packages "$EXTRA" -F "$T/resources.ap_"

mkdir -p "$T/generated-sources/r/com/obdelia/audio"
mv "$T/r-gen/com/obdelia/audio/R.java" "$T/generated-sources/r/com/obdelia/audio/R.java"
find "$T/r-gen" -name R.java > "$T/r-gen/sources.txt"
javac -nowarn -encoding UTF-8 -d "$T/classes" @"$T/r-gen/sources.txt"
touch "$STAMP"
