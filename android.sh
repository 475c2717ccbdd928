# Unpacks the AARs into target/classes, jetifies ARouter, runs aapt for R, R2 and a resource apk,
# and puts the app's stand-ins (stubs/main) beside R. $1: exec plugin's classpath
set -eu
T=target D=target/dependency
pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' $1; }
jars=$(tr : '\n' <<<$1)
# arouter-api and arouter-compiler use the support library
cp $(grep arouter-compiler <<<"$jars") $T/apt.jar
java -cp $1 Jetify.java $D/arouter-api-*.aar $T/apt.jar
# target/apt is javac's -processorpath: arouter-compiler's dependencies, then the jetified compiler
for j in $(grep -E 'alibaba|javapoet|commons-lang3|commons-collections4' <<<"$jars") $T/apt.jar; do unzip -qo $j -d $T/apt; done
res= pkgs=
for a in $D/*.aar; do
  d=${a%.aar}
  rm -rf $d; unzip -q $a -d $d; unzip -qo $d/classes.jar -d $T/classes
  if [ -d $d/res ]; then res+=" -S $d/res"; fi
  if [ -s $d/R.txt ]; then pkgs+=:$(pkg $d/AndroidManifest.xml); fi
done
# aapt 1 doesn't know <id name=".."/>
find $D -path '*/res/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
mkdir -p $T/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${pkgs#:} -J $T/r -F $T/resources.ap_
# R2: R's ids as constants, for ButterKnife's @BindView
r=$T/r/$(pkg src/main/AndroidManifest.xml | tr . /)/R
sed 's/class R /class R2 /' $r.java > ${r}2.java
cp -r stubs/main/. $T/r
