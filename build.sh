#!/bin/sh
# Packs src/main/res into target/app.ap_ under R.java's ids, then checks that aapt2's R holds each of them.
set -e
r=src/main/java/com/garmedor/education22440/R.java
rm -rf target
javac -d target "$r"
aapt2 compile --dir src/main/res -o target/res.zip
# "type/field id" for each field of an R.java
ids() { sed -nE 's/.*class ([a-z]+) \{.*/T \1/p; s/.*static (final )?int (\w+) ?= ?(\w+);.*/\2 \3/p' "$1" | awk '$1=="T"{t=$2;next}{print t"/"$1, $2}'; }
link() { aapt2 link target/res.zip --manifest src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk -o target/app.ap_ "$@"; }
ids "$r" > target/want
link --emit-ids target/found
# each resource found, under its own name, takes R.java's number for its field
awk 'NR==FNR{w[$1]=$2;next} {k=$1;sub(/.*:/,"",k);gsub(/\./,"_",k)} k in w{print $1" = "w[k]}' target/want target/found > target/stable
link --stable-ids target/stable --java target/gen
ids target/gen/com/garmedor/education22440/R.java > target/got
awk 'NR==FNR{g[$1]=$2;next} g[$1]==$2{p++;next} {f++;print "FAIL", $1, $2 ", packed as", g[$1]?g[$1]:"nothing"} END{print p+0 " passed, " f+0 " failed";exit f>0}' target/got target/want
