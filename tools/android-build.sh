#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the Android AARs that Maven copied into
# target/aars onto the class paths, and compiles the resources with Debian's aapt into R classes
# and the resource apk that Robolectric loads.
set -e
base=$1
t=$base/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/aapt"
res=()
pkgs=()
for kind in main test; do
    dest=$t/classes
    [ $kind = test ] && dest=$t/test-classes
    for aar in "$t"/aars/$kind/*.aar; do
        [ -e "$aar" ] || continue
        dir=$t/aar-unpacked/$(basename "$aar" .aar)
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] || continue
            # exit code 11: a jar with nothing but META-INF (support-v4)
            unzip -q -o "$jar" -d "$dest" || [ $? = 11 ]
        done
        if [ $kind = main ]; then
            [ -d "$dir/res" ] && res+=(-S "$dir/res")
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
    -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/aapt" --custom-package video.designerme.engagementinvite \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=video.designerme.engagementinvite
END
