#!/usr/bin/env bash
# Run by Maven (generate-sources): unzips the AARs that maven-dependency-plugin copied to
# target/aars, puts their classes where javac and the tests find them, and runs Debian's aapt over
# the app's resources and theirs, for R (the app's and each library package's) and the .ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-libs" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res_args=()
packages=()
for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar/$name"
    unzip -qo "$aar" -d "$dir"
    case "$name" in
        # Test-only AARs that Robolectric brings: their classes go on the test class path alone.
        androidx.test.*) unzip -qo "$dir/classes.jar" -d "$T/test-libs"; continue ;;
    esac
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
    done
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I "$FRAMEWORK" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"
# Robolectric reads its resources from here (binary resources mode).
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.b24.samsamwater
PROPS
