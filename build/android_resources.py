#!/usr/bin/env python3
"""Android part of the Maven build (phase generate-sources).

Unpacks the AARs that maven-dependency-plugin copied to target/aars/<scope>/, puts their classes
on the class path (target/classes, or target/test-classes for test-scope AARs), converts their
res for Debian's aapt (v1), compiles the app's and the libraries' resources into one resources
APK, writes the R classes of the app and of each library package, and writes the config through
which Robolectric loads that APK.

Usage: android_resources.py PROJECT_DIR FRAMEWORK_RES_APK
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

ANDROID_NS = 'http://schemas.android.com/apk/res/android'
AAPT_NS = 'http://schemas.android.com/aapt'
for prefix, uri in (('android', ANDROID_NS), ('aapt', AAPT_NS),
                    ('app', 'http://schemas.android.com/apk/res-auto'),
                    ('tools', 'http://schemas.android.com/tools')):
    ET.register_namespace(prefix, uri)

project = os.path.abspath(sys.argv[1])
framework_res = sys.argv[2]
target = os.path.join(project, 'target')
work = os.path.join(target, 'aar-unpacked')
gen = os.path.join(target, 'generated-sources', 'r')
test_res = os.path.join(target, 'generated-test-resources')
manifest = os.path.join(project, 'src', 'main', 'AndroidManifest.xml')
app_res = os.path.join(project, 'src', 'main', 'res')
app_assets = os.path.join(project, 'src', 'main', 'assets')


def api_level(folder):
    m = re.search(r'-v(\d+)(?:-|$)', folder)
    return int(m.group(1)) if m else 0


def unpack(aar, classes_dir):
    name = os.path.basename(aar)[:-4]
    dest = os.path.join(work, name)
    shutil.rmtree(dest, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)
    jars = [os.path.join(dest, 'classes.jar')] + glob.glob(os.path.join(dest, 'libs', '*.jar'))
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if not entry.endswith('/') and not entry.startswith('META-INF/'):
                        z.extract(entry, classes_dir)
    return dest


def expand_macros(text, macros):
    for _ in range(10):
        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        if new == text:
            break
        text = new
    return text


def convert_values(text, macros):
    text = re.sub(r'<macro\s+name="[^"]+"\s*>.*?</macro>', '', text, flags=re.S)
    text = expand_macros(text, macros)
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

    def drop_format(m):
        return re.sub(r'\s+format="[^"]*"', '', m.group(0))
    text = re.sub(r'<attr\b[^>]*name="android:[^"]*"[^>]*>', drop_format, text)
    # android:lStar is unknown to the API 29 framework: an app attribute keeps its styleable index
    text = text.replace('name="android:lStar"', 'name="android_lStar"')
    return text


def extract_inline(path, res_dir, counter):
    """Moves AAPT2 inline <aapt:attr> resources into files of their own."""
    tree = ET.parse(path)
    base = os.path.splitext(os.path.basename(path))[0]
    changed = False
    for parent in tree.getroot().iter():
        for child in list(parent):
            if child.tag != '{%s}attr' % AAPT_NS:
                continue
            attr = child.get('name')
            inner = list(child)[0]
            kind = 'drawable' if attr.endswith('drawable') else 'animator'
            counter[0] += 1
            name = '%s__inline_%d' % (base, counter[0])
            folder = os.path.join(res_dir, kind)
            os.makedirs(folder, exist_ok=True)
            ET.ElementTree(inner).write(os.path.join(folder, name + '.xml'), xml_declaration=True,
                                        encoding='utf-8')
            extract_inline(os.path.join(folder, name + '.xml'), res_dir, counter)
            parent.remove(child)
            parent.set('{%s}%s' % (ANDROID_NS, attr.split(':')[1]), '@%s/%s' % (kind, name))
            changed = True
    if changed:
        tree.write(path, xml_declaration=True, encoding='utf-8')


def convert_res(src, dest):
    shutil.rmtree(dest, ignore_errors=True)
    macros = {}
    for f in glob.glob(os.path.join(src, 'values*', '*.xml')):
        for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', open(f, encoding='utf-8').read(), re.S):
            macros[m.group(1)] = m.group(2).strip()
    for folder in sorted(os.listdir(src)):
        if api_level(folder) >= 31:
            continue
        os.makedirs(os.path.join(dest, folder), exist_ok=True)
        for f in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, f), os.path.join(dest, folder, f)
            if not f.endswith('.xml'):
                shutil.copy(s, d)
                continue
            text = open(s, encoding='utf-8').read()
            if folder.startswith('values'):
                text = convert_values(text, macros)
            else:
                text = expand_macros(text, macros).replace('"@id/', '"@+id/')
                text = text.replace('android:lStar=', 'app:android_lStar=')
            open(d, 'w', encoding='utf-8').write(text)
    counter = [0]
    for f in glob.glob(os.path.join(dest, '*', '*.xml')):
        if 'aapt:attr' in open(f, encoding='utf-8').read():
            extract_inline(f, dest, counter)


def read_symbols(path):
    symbols = []
    for line in open(path, encoding='utf-8'):
        parts = line.split(None, 3)
        if len(parts) == 4:
            symbols.append(parts)
    return symbols


def write_r(package, symbols, values):
    classes = {}
    for jtype, rtype, name, _ in symbols:
        value = values.get((rtype, name))
        if value is not None:
            classes.setdefault(rtype, []).append((jtype, name, value))
    folder = os.path.join(gen, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w', encoding='utf-8') as out:
        out.write('package %s;\n\npublic final class R {\n' % package)
        for rtype in sorted(classes):
            out.write('  public static final class %s {\n' % rtype)
            for jtype, name, value in classes[rtype]:
                out.write('    public static %s %s = %s;\n' % (jtype, name, value))
            out.write('  }\n')
        out.write('}\n')


def main():
    os.makedirs(work, exist_ok=True)
    libraries = []
    for scope, classes_dir in (('compile', 'classes'), ('test', 'test-classes')):
        for aar in sorted(glob.glob(os.path.join(target, 'aars', scope, '*.aar'))):
            dest = unpack(aar, os.path.join(target, classes_dir))
            if scope == 'compile':
                libraries.append(dest)
    res_dirs = [app_res] if os.path.isdir(app_res) else []
    packages = []
    for lib in libraries:
        if os.path.isdir(os.path.join(lib, 'res')):
            convert_res(os.path.join(lib, 'res'), os.path.join(lib, 'res-aapt1'))
            if glob.glob(os.path.join(lib, 'res-aapt1', '*', '*')):
                res_dirs.append(os.path.join(lib, 'res-aapt1'))
        package = re.search(r'package="([^"]+)"', open(os.path.join(lib, 'AndroidManifest.xml'), encoding='utf-8').read()).group(1)
        if os.path.exists(os.path.join(lib, 'R.txt')):
            packages.append((package, os.path.join(lib, 'R.txt')))
    # android_lStar, declared once for the converted styleables that name it
    extra = os.path.join(work, 'extra-res', 'values')
    os.makedirs(extra, exist_ok=True)
    open(os.path.join(extra, 'attrs.xml'), 'w').write(
        '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n  <attr name="android_lStar" format="float"/>\n</resources>\n')
    res_dirs.append(os.path.dirname(extra))

    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    symbols_dir = os.path.join(work, 'symbols')
    os.makedirs(symbols_dir, exist_ok=True)
    apk = os.path.join(target, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--non-constant-id', '--no-version-vectors', '-m',
           '-M', manifest, '-I', framework_res, '-J', gen, '-F', apk, '--output-text-symbols', symbols_dir]
    for d in res_dirs:
        cmd += ['-S', d]
    if os.path.isdir(app_assets):
        cmd += ['-A', app_assets]
    subprocess.run(cmd, check=True)

    values = {}
    app_symbols = read_symbols(os.path.join(symbols_dir, 'R.txt'))
    for jtype, rtype, name, value in app_symbols:
        values[(rtype, name)] = value.strip()
    app_package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
    done = {app_package}
    for package, rtxt in packages:
        if package not in done:
            done.add(package)
            write_r(package, read_symbols(rtxt), values)

    os.makedirs(os.path.join(test_res, 'com', 'android', 'tools'), exist_ok=True)
    with open(os.path.join(test_res, 'com', 'android', 'tools', 'test_config.properties'), 'w') as out:
        out.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n'
                  % (apk, manifest, app_package))


main()
