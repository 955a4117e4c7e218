#!/usr/bin/env bash
# Does what the Android Gradle plugin would for this Maven build: unpacks each AAR's classes into
# target/classes (test-scope ones into target/test-classes), jetifies the support-library based
# refresh-layout kernel, and runs Debian's aapt over the app's and the libraries' resources, which
# generates R for the app and for every library package and packs target/resources.ap_.
# Usage: build/android.sh TARGET_DIR FRAMEWORK_RES_APK  (after dependency:list wrote TARGET_DIR/artifacts.txt)
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
work=$target/aar
mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

jars=()
aars=()
while IFS= read -r line; do
    path=/${line#*:/}
    path=${path%% -- *}
    case "$path" in *.jar) jars+=("$path");; esac
    case "$line" in *:aar:*) aars+=("$(echo "$line" | awk -F: '{print $5}') $path");; esac
done < <(grep -E ':(compile|runtime|provided|test):/' "$target/artifacts.txt")

# Libraries before what they build on: the first -S given to aapt wins.
rank() {
    case "$1" in
        */androidx/core/*|*/androidx/annotation/*) echo 4;;
        */androidx/*) echo 3;;
        */com/google/android/material/*) echo 2;;
        *) echo 1;;
    esac
}

res_dirs=()
packages=()
for entry in $(printf '%s\n' "${aars[@]}" | while read -r scope path; do echo "$(rank "$path") $scope $path"; done | sort -s -k1,1n | awk '{print $2":"$3}'); do
    scope=${entry%%:*}
    aar=${entry#*:}
    name=$(basename "$aar" .aar)
    dir=$work/$name
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir"
        mkdir -p "$dir"
        if [ "$name" = refresh-layout-kernel-2.1.0 ]; then
            java -cp "$(IFS=:; echo "${jars[*]}")" "$base/build/Jetify.java" "$aar" "$work/$name-jetified.aar"
            aar=$work/$name-jetified.aar
        fi
        unzip -q -o "$aar" -d "$dir"
        if [ -d "$dir/res" ]; then
            # aapt 1 reads neither <id name=.../>, nor format= on redeclared android: attributes,
            # nor @id/ references to ids that no layout declares.
            find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)" ?/>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
            find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
        fi
        touch "$dir/.done"
    fi
    out=$target/classes
    [ "$scope" = test ] && out=$target/test-classes
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then
            unzip -q -o "$jar" -d "$out" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
        fi
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && [ "$scope" != test ]; then
        res_dirs+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

# The WeChat SDK's classes are version 51 without the stack map frames the JVM needs for it; as
# version 50 they are verified the old way.
find "$target/classes/com/tencent" -name '*.class' -exec sh -c \
    'for f; do printf "\062" | dd of="$f" bs=1 seek=7 conv=notrunc status=none; done' sh {} +

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f --auto-add-overlay -m \
    -J "$target/generated-sources/r" \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_dirs[@]}" "${assets[@]}" \
    -I "$framework" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F "$target/resources.ap_"
