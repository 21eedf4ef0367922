#!/usr/bin/env python3
"""The Android build steps that Maven has no plugin for here; pom.xml runs this in generate-sources.

It unpacks the AARs that maven-dependency-plugin copied to target/aar/{main,test}, puts their classes
on the class path (target/classes, target/test-classes), adapts the libraries' res to Debian's aapt
(aapt1 is older than they are), runs aapt over the app's res and theirs (R.java for the app,
target/resources.ap_ with the assets for Robolectric) and writes each library's R class with the
app's final ids.
Usage: python3 tools/android_res.py TARGET_DIR
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
target = sys.argv[1]
aar_dir = os.path.join(target, 'aar')
gen = os.path.join(target, 'generated-sources', 'r')


def unpack(kind, classes):
    libs = []
    for name in sorted(os.listdir(os.path.join(aar_dir, kind))):
        dest = os.path.join(aar_dir, 'x', name[:-4])
        if not os.path.isdir(dest):
            zipfile.ZipFile(os.path.join(aar_dir, kind, name)).extractall(dest)
            jars = [os.path.join(dest, 'classes.jar')]
            if os.path.isdir(os.path.join(dest, 'libs')):
                jars += [os.path.join(dest, 'libs', j) for j in os.listdir(os.path.join(dest, 'libs'))]
            for jar in filter(os.path.exists, jars):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist()
                                           if kind == 'main' or not n.endswith('.kotlin_module')])
        libs.append(dest)
    return libs


def adapt(lib, out):
    """Copies a library's res, rewriting what aapt1 rejects."""
    res = os.path.join(lib, 'res')
    files = []
    for d in sorted(os.listdir(res)):
        v = re.search(r'-v(\d+)$', d)
        if v and int(v.group(1)) >= 30:
            continue
        files += [(d, f) for f in os.listdir(os.path.join(res, d))]
    texts = {}
    for d, f in files:
        with open(os.path.join(res, d, f), 'rb') as fh:
            texts[d, f] = fh.read()
    macros = {}
    for (d, f), t in texts.items():
        if d.startswith('values'):
            for m in re.finditer(rb'<macro name="([^"]+)">([^<]*)</macro>', t):
                macros[m.group(1)] = m.group(2)
    for (d, f), t in texts.items():
        if f.endswith('.xml'):
            t = re.sub(rb'\s*<macro name="[^"]+">[^<]*</macro>', b'', t)
            t = re.sub(rb'@macro/([\w.]+)', lambda m: macros[m.group(1)], t)
            t = re.sub(rb'\s*android:lStar="[^"]*"', b'', t)
            t = re.sub(rb'\s*<item name="android:lStar">[^<]*</item>', b'', t)
            t = re.sub(rb'\s*<attr name="android:lStar"\s*/>', b'', t)
            t = re.sub(rb'<id name="([^"]+)"\s*/>', rb'<item type="id" name="\1"/>', t)
            t = re.sub(rb'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>', rb'<item name="\1" type="dimen" format="fraction">\2</item>', t)
            attr = rb'<attr (?:format="[^"]*" )?name="(android:\w+)"(?: format="[^"]*")?'
            t = re.sub(attr + rb'\s*/>', rb'<attr name="\1"/>', t)
            t = re.sub(attr + rb'>.*?</attr>', rb'<attr name="\1"/>', t, flags=re.S)
            if not d.startswith('values'):
                t = t.replace(b'"@id/', b'"@+id/')
        os.makedirs(os.path.join(out, d), exist_ok=True)
        with open(os.path.join(out, d, f), 'wb') as fh:
            fh.write(t)


def r_txt(path):
    symbols = {}
    with open(path) as fh:
        for line in fh:
            kind, rtype, name, value = line.rstrip('\n').split(' ', 3)
            symbols[rtype, name] = (kind, value)
    return symbols


def library_r(libs, app):
    classes = {}
    for lib in libs:
        r = os.path.join(lib, 'R.txt')
        if not os.path.exists(r) or not os.path.getsize(r):
            continue
        with open(os.path.join(lib, 'AndroidManifest.xml')) as fh:
            package = re.search(r'package="([^"]+)"', fh.read()).group(1)
        if package == 'com.torrador.werdy':
            continue
        fields = classes.setdefault(package, {})
        for (rtype, name), (kind, _) in r_txt(r).items():
            value = app.get((rtype, name), (kind, '{ }' if kind == 'int[]' else '0'))[1]
            fields.setdefault(rtype, {})[name] = 'public static %s %s = %s;' % (kind, name, value)
    for package, fields in classes.items():
        folder = os.path.join(gen, *package.split('.'))
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, 'R.java'), 'w') as fh:
            fh.write('package %s;\npublic final class R {\n' % package)
            for rtype, members in sorted(fields.items()):
                fh.write('public static final class %s {\n%s\n}\n' % (rtype, '\n'.join(members.values())))
            fh.write('}\n')


def main():
    libs = unpack('main', os.path.join(target, 'classes'))
    unpack('test', os.path.join(target, 'test-classes'))
    res_dirs = []
    for lib in libs:
        if os.path.isdir(os.path.join(lib, 'res')) and os.listdir(os.path.join(lib, 'res')):
            out = os.path.join(aar_dir, 'res', os.path.basename(lib))
            if not os.path.isdir(out):
                adapt(lib, out)
            res_dirs += ['-S', out]
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    symbols = os.path.join(target, 'r')
    os.makedirs(symbols, exist_ok=True)
    assets = ['-A', 'src/main/assets'] if os.path.isdir('src/main/assets') else []
    if subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
                    '--min-sdk-version', '21', '-M', 'src/main/AndroidManifest.xml', '-I', FRAMEWORK,
                    '-S', 'src/main/res'] + res_dirs + assets +
                   ['-J', gen, '--output-text-symbols', symbols,
                    '-F', os.path.join(target, 'resources.ap_')]).returncode:
        sys.exit('aapt failed')
    library_r(libs, r_txt(os.path.join(symbols, 'R.txt')))


main()
