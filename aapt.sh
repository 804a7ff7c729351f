# Puts the classes of the AARs in target/aar on the class path (target/classes) and makes R.java
# (target/gen) and the resources file (target/resources.ap_) from src/main/res and their res/.
set -e
cd target
res=() packages=
for aar in aar/*.aar; do
  dir=${aar%.aar}
  mkdir -p $dir/res classes
  (cd $dir && jar xf ../${aar#aar/})
  [ ! -f $dir/classes.jar ] || (cd classes && jar xf ../$dir/classes.jar)
  res+=(-S $dir/res)
  packages=$packages:$(grep -o 'package="[^"]*"' $dir/AndroidManifest.xml | cut -d'"' -f2)
done
mkdir -p gen
aapt package -f -m --auto-add-overlay --extra-packages ${packages#:} -J gen \
  -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_
