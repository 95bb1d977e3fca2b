#!/usr/bin/env bash
# Build step run by Maven at generate-sources, with the build directory as its argument:
# unpacks each AAR dependency (classes into the class output, res/ for aapt), runs Debian's aapt
# to write R for the app, its other package names and every AAR package, and makes the keys of
# the cross-promotion server stand-in (stubs/promo).
set -euo pipefail
out=$1
unpacked="$out/aar-unpacked"
rm -rf "$unpacked" "$out/generated-sources/r"
mkdir -p "$unpacked" "$out/classes" "$out/generated-sources/r"
res=() packages=com.evnonex.instapicframe:com.photo.sharekit
for aar in "$out"/aars/*.aar; do
    dir="$unpacked/$(basename "$aar" .aar)"
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    if [ -f "$dir/classes.jar" ]; then
        (cd "$out/classes" && jar xf "$dir/classes.jar" && rm -rf META-INF)
    fi
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
    fi
done
aapt package -f -m --auto-add-overlay -J "$out/generated-sources/r" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$packages" -F "$out/resources.ap_"

# A key and certificate for apps.example, and a trust store holding that certificate alone.
if [ ! -f "$out/promo-trust.p12" ]; then
    rm -f "$out/promo-server.p12" "$out/promo.crt"
    keytool -genkeypair -alias promo -keyalg RSA -keysize 2048 -validity 3650 \
        -dname CN=apps.example -ext SAN=dns:apps.example,dns:localhost \
        -keystore "$out/promo-server.p12" -storetype PKCS12 -storepass promostub -keypass promostub
    keytool -exportcert -alias promo -keystore "$out/promo-server.p12" -storepass promostub -file "$out/promo.crt"
    keytool -importcert -noprompt -alias promo -file "$out/promo.crt" \
        -keystore "$out/promo-trust.p12" -storetype PKCS12 -storepass promostub
fi
