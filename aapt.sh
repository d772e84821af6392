#!/bin/sh
# Unpacks the AARs that Maven copied to target/aars: their classes go to target/classes, their
# resources to aapt, which makes R for the app and every library into $1 and target/resources.ap_.
set -e
gen=$1
cd target
rm -rf aar "$gen" && mkdir -p aar classes "$gen"
for f in aars/*.aar; do
    d=aar/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d classes
done
res=$(for d in aar/*/res; do echo "-S $d"; done)
packages=$(for d in aar/*; do
    [ ! -s "$d/R.txt" ] || sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"
done | paste -sd:)
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F resources.ap_ \
    --extra-packages "$packages"
# Debian's aapt has no navigation type: the graph is res/xml/nav_graph.xml, named here as R.navigation.
sed -i 's/^public final class R {/&\n    public static final class navigation { public static final int nav_graph = xml.nav_graph; }/' \
    "$gen/com/ralvalix/anouncements/R.java"
