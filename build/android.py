#!/usr/bin/env python3
"""The build's Android steps, run by pom.xml: unpack the AARs onto the class path, link the
resources with Debian's aapt into the .ap_ that Robolectric reads, and build the native
stand-in of APIData's library.

  android.py unpack <aar dir> <classes dir> <unpacked dir>
  android.py link <basedir> <target dir> <framework-res.apk>
  android.py native <basedir> <target dir> <java home>
  android.py pin <basedir>     rewrites res/values/public.xml and ids.xml from R.java
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile


def unpack(aar_dir, classes_dir, unpacked_dir):
    os.makedirs(classes_dir, exist_ok=True)
    for name in sorted(os.listdir(aar_dir)):
        if not name.endswith('.aar'):
            continue
        out = os.path.join(unpacked_dir, name[:-4])
        # an AAR already unpacked onto the class path since it last changed is left as it is
        stamp = os.path.join(classes_dir, '.aar-' + name)
        if os.path.isfile(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(os.path.join(aar_dir, name)):
            continue
        if os.path.isdir(out):
            shutil.rmtree(out)
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as aar:
            aar.extractall(out)
        jars = [os.path.join(out, 'classes.jar')]
        libs = os.path.join(out, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
        for jar in jars:
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as classes:
                    for entry in classes.namelist():
                        if not entry.startswith('META-INF/') or entry.startswith('META-INF/services/'):
                            classes.extract(entry, classes_dir)
        open(stamp, 'w').close()


def fix_library_res(src, dst):
    """Rewrites the three aapt2 spellings that aapt 1 cannot read."""
    for root, _, files in os.walk(src):
        rel = os.path.relpath(root, src)
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        folder = os.path.basename(root)
        for f in files:
            path = os.path.join(root, f)
            target = os.path.join(dst, rel, f)
            if not f.endswith('.xml'):
                shutil.copyfile(path, target)
                continue
            text = open(path, encoding='utf-8').read()
            if folder.startswith('values'):
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
                text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)
            if folder.startswith('layout'):
                text = text.replace('"@id/', '"@+id/')
            open(target, 'w', encoding='utf-8').write(text)


def app_r(basedir):
    """(type, name) -> id of the committed R.java."""
    text = open(os.path.join(basedir, 'src/main/java/com/draviza/whatsappstatusmaker/R.java')).read()
    ids, kind = {}, None
    for line in text.splitlines():
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            kind = m.group(1)
        m = re.match(r'\s*public static int (\w+) = (\d+);', line)
        if m:
            ids[(kind, m.group(1))] = int(m.group(2))
    return ids


def pinned(basedir, ids):
    """public.xml and ids.xml that pin each resource of res/ to its id (ids: app_r) in R.java."""
    res = os.path.join(basedir, 'src/main/res')
    present = set()
    for folder in os.listdir(res):
        folder_kind = folder.split('-')[0]
        for f in os.listdir(os.path.join(res, folder)):
            if folder_kind != 'values':
                present.add((folder_kind, f.split('.')[0]))
                continue
            text = open(os.path.join(res, folder, f), encoding='utf-8').read()
            for tag, attrs in re.findall(r'<([\w-]+)((?:\s+[\w:]+="[^"]*")*)\s*/?>', text):
                name = re.search(r'\bname="([^"]+)"', attrs)
                typed = re.search(r'\btype="([^"]+)"', attrs)
                if not name or tag in ('public', 'declare-styleable', 'enum', 'flag'):
                    continue
                kind = typed.group(1) if tag == 'item' and typed else tag.split('-')[-1]
                present.add((kind, name.group(1).replace('.', '_')))
    public = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    for (kind, name), value in sorted(ids.items(), key=lambda e: e[1]):
        if kind == 'id' or (kind, name) in present:
            shown = name.replace('_', '.') if kind == 'style' else name
            public.append(f'    <public type="{kind}" name="{shown}" id="{value:#010x}"/>')
    declared = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    declared += [f'    <item type="id" name="{name}"/>' for (kind, name) in sorted(ids) if kind == 'id']
    return '\n'.join(public + ['</resources>', '']), '\n'.join(declared + ['</resources>', ''])


def pin(basedir):
    public, declared = pinned(basedir, app_r(basedir))
    open(os.path.join(basedir, 'src/main/res/values/public.xml'), 'w').write(public)
    open(os.path.join(basedir, 'src/main/res/values/ids.xml'), 'w').write(declared)


def link(basedir, target, framework):
    values = os.path.join(basedir, 'src/main/res/values')
    ids = app_r(basedir)
    if pinned(basedir, ids) != tuple(open(os.path.join(values, f)).read() for f in ('public.xml', 'ids.xml')):
        sys.exit('res/values/public.xml or ids.xml is out of date: run python3 build/android.py pin .')
    unpacked = os.path.join(target, 'aars')
    fixed = os.path.join(target, 'aar-res')
    shutil.rmtree(fixed, ignore_errors=True)
    res_dirs, packages = [], []
    # material first, so that its overrides of other libraries' resources win
    names = sorted(os.listdir(unpacked), key=lambda n: (not n.startswith('material-'), n))
    for name in names:
        lib = os.path.join(unpacked, name)
        if os.path.isdir(os.path.join(lib, 'res')) and os.listdir(os.path.join(lib, 'res')):
            fix_library_res(os.path.join(lib, 'res'), os.path.join(fixed, name))
            res_dirs.append(os.path.join(fixed, name))
        rtxt = os.path.join(lib, 'R.txt')
        if os.path.isfile(rtxt) and os.path.getsize(rtxt) > 0:
            manifest = open(os.path.join(lib, 'AndroidManifest.xml'), encoding='utf-8').read()
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    packages.append('com.dorberia.pentabitessentials')
    gen = os.path.join(target, 'generated-sources/aapt')
    out = os.path.join(target, 'aapt')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(out, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id',
           '-M', os.path.join(basedir, 'src/main/AndroidManifest.xml'), '-I', framework,
           '-S', os.path.join(basedir, 'src/main/res')]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(basedir, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['--extra-packages', ':'.join(sorted(set(packages))), '-J', gen,
            '-F', os.path.join(out, 'resources.ap_'), '--output-text-symbols', out]
    subprocess.run(cmd, check=True)
    # the committed R.java stays the app's R: each pinned entry must have kept its id
    linked = {}
    for line in open(os.path.join(out, 'R.txt')):
        parts = line.split()
        if parts[0] == 'int':
            linked[(parts[1], parts[2])] = int(parts[3], 16)
    wrong = [f'{k[0]}/{k[1]}: R.java {v:#x}, aapt {linked[k]:#x}'
             for k, v in ids.items() if k in linked and linked[k] != v]
    if wrong:
        sys.exit('aapt gave other ids than R.java:\n  ' + '\n  '.join(wrong))
    os.remove(os.path.join(gen, 'com/draviza/whatsappstatusmaker/R.java'))


def native(basedir, target, java_home):
    out = os.path.join(target, 'native')
    os.makedirs(out, exist_ok=True)
    include = os.path.join(java_home, 'include')
    source, lib = os.path.join(basedir, 'stubs/native/test.c'), os.path.join(out, 'libtest.so')
    if os.path.isfile(lib) and os.path.getmtime(lib) >= os.path.getmtime(source):
        return
    subprocess.run(['gcc', '-shared', '-fPIC', '-O2', '-I', include, '-I', os.path.join(include, 'linux'),
                    '-o', lib, source], check=True)


if __name__ == '__main__':
    {'unpack': unpack, 'link': link, 'native': native, 'pin': pin}[sys.argv[1]](*sys.argv[2:])
