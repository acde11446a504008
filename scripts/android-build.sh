#!/usr/bin/env bash
# Build step at generate-sources: unpacks the AARs that Maven copied to target/aars, puts their
# classes on the class paths (Robolectric's androidx.test ones on the test class path only), then
# compiles the app's resources with the support libraries' by aapt into R classes and one
# resource apk that also holds the assets.
set -euo pipefail
target=$1
framework_res=$2
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    mkdir -p "$target/aar/$name"
    (cd "$target/aar/$name" && jar xf "$aar")
    case $name in
        androidx.test.*) classes=$target/test-classes ;;
        *) classes=$target/classes ;;
    esac
    mkdir -p "$classes"
    (cd "$classes" && jar xf "$target/aar/$name/classes.jar")
done
libraries=()
for library in preference-v7 appcompat-v7 recyclerview-v7 coordinatorlayout support-compat; do
    libraries+=(-S "$target"/aar/com.android.support.$library-*/res)
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework_res" \
    -S src/main/res "${libraries[@]}" \
    --extra-packages android.support.v7.appcompat:android.support.v7.preference:android.support.v7.recyclerview:android.support.coordinatorlayout:android.support.compat \
    -A src/main/assets -J "$target/generated-sources/r" -F "$target/resources.apk"
