#!/usr/bin/env bash
# Android build steps that Maven has no plugin for: unpacks the AARs onto the class path, links
# their resources and src/main/res with Debian's aapt2 into target/res.apk (the ids the committed
# R.java files hold are pinned), compiles the library R classes, and tells Robolectric where the
# apk is. Called by the pom at generate-sources with the android-all jar as $1.
set -euo pipefail
androidAll=$1
T=$PWD/target
rm -rf "$T/aarx" "$T/flat" "$T/gen" "$T/lstar"
mkdir -p "$T/aarx" "$T/flat" "$T/gen" "$T/classes" "$T/lstar/res/values"

# Classes of every AAR (and the jars it bundles) go straight into target/classes.
for aar in "$T"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aarx/$name
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/*' 2> /dev/null; fi
    done
    [ -d "$dir/res" ] || continue
    # aapt2 2.19 knows API 29: drop API 30+ folders and inline the <macro> values it can't read.
    rm -rf "$dir"/res/*-v3[0-9]*
    { grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$dir/res" || true; } | while IFS= read -r macro; do
        key=$(sed -E 's/<macro name="([^"]+)">.*/\1/' <<< "$macro")
        value=$(sed -E 's/.*">([^<]*)<\/macro>/\1/' <<< "$macro")
        { grep -rlE "@macro/$key[<\"]" "$dir/res" || true; } | xargs -r sed -i -E "s|@macro/$key([<\"])|$value\1|g"
    done
    { grep -rlF '<macro ' "$dir/res" || true; } | xargs -r sed -i '/<macro /d'
    aapt2 compile --dir "$dir/res" -o "$T/flat/$name.zip"
done
aapt2 compile --dir src/main/res -o "$T/flat/zz-app.zip"

# android:attr/lStar (API 31) at its real id, for androidx.core's colour state lists.
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$T/lstar/AndroidManifest.xml"
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > "$T/lstar/res/values/lstar.xml"
aapt2 compile --dir "$T/lstar/res" -o "$T/lstar/res.zip"
aapt2 link -x --manifest "$T/lstar/AndroidManifest.xml" -o "$T/lstar/lstar.apk" "$T/lstar/res.zip"

# Pinned ids: every "int NAME = NUMBER;" of the committed R classes, styleables aside.
committed=$(grep -rl --include=R.java 'public final class R' src/main/java)
for r in $committed; do
    awk '/static final class/ { type = $5 }
         type != "styleable" && match($0, /int [A-Za-z0-9_]+ = [0-9]+;/) {
             split(substr($0, RSTART + 4, RLENGTH - 5), kv, " = ")
             name = kv[1]; if (type == "style") gsub("_", ".", name)
             printf "me.cyvafen.abwaabv2_app:%s/%s = 0x%x\n", type, name, kv[2] }' "$r"
done | sort -u > "$T/stable-ids.txt"

# R classes for the library packages that the unpacked classes read (class-file UTF-8 constants
# naming pkg/R$...), less the committed ones.
own=$(for r in $committed; do dirname "${r#src/main/java/}"; done)
packages=$(grep -raohP '(?s)\x01\x00.\K[a-z][\w/]*(?=/R\$[a-z])' "$T/classes" | sort -u \
    | grep -vxF -e android $(printf -- '-e %s ' $own) | tr / . | paste -sd:)
aapt2 link -I /usr/share/android-framework-res/framework-res.apk -I "$T/lstar/lstar.apk" \
    --manifest src/main/AndroidManifest.xml -o "$T/res.apk" --auto-add-overlay \
    $(for z in "$T"/flat/*.zip; do printf -- '-R %s ' "$z"; done) \
    --stable-ids "$T/stable-ids.txt" --java "$T/gen" --custom-package generated.unused \
    --extra-packages "$packages" --non-final-ids
rm -rf "$T/gen/generated"
find "$T/gen" -name R.java > "$T/gen/sources.txt"
javac -nowarn -proc:none -cp "$androidAll" -d "$T/classes" @"$T/gen/sources.txt"

mkdir -p "$T/classes/com/android/tools"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=me.cyvafen.abwaabv2_app\n' \
    "$T/res.apk" "$PWD/src/main/AndroidManifest.xml" > "$T/classes/com/android/tools/test_config.properties"
