#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (see pom.xml).

Unpacks the AAR dependencies that copy-dependencies put in target/aars, puts their classes on the
compile classpath (target/classes), patches a copy of their resources so Debian's aapt (aapt1) reads
them, compiles the app's resources with aapt into target/resources.ap_ and the app R class, writes
each library's R class with the merged ids, and writes Robolectric's test_config.properties.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

target = os.path.abspath(sys.argv[1])
base = os.path.dirname(target)
framework = "/usr/share/android-framework-res/framework-res.apk"
gen = os.path.join(target, "generated-sources", "r")
classes = os.path.join(target, "classes")
unpacked = os.path.join(target, "aar")
patched = os.path.join(target, "aar-res")
home = os.path.expanduser("~")

# Libraries first, each before the libraries it depends on (aapt1 takes the leftmost -S first).
ORDER = ["material", "core-12", "lottie", "shimmer", "glide", "viewpager2", "appcompat-1", "fragment-1",
         "recyclerview", "swiperefreshlayout", "transition", "cardview", "coordinatorlayout", "drawerlayout",
         "constraintlayout", "appcompat-resources", "legacy", "loader", "viewpager-", "customview",
         "vectordrawable-animated", "vectordrawable-", "dynamicanimation"]


def rank(name):
    for i, key in enumerate(ORDER):
        if key in name:
            return i
    return 100 if "androidx.core.core-1" in name else 50


def unpack():
    os.makedirs(classes, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(unpacked, name)
        if os.path.isdir(out):
            continue
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for entry in z.namelist():
                        if re.match(r"META-INF/.*\.(SF|RSA|DSA)$", entry) or entry.endswith("/"):
                            continue
                        z.extract(entry, classes)


def dedupe(block):
    """Drops an attr that a styleable lists twice (aapt1 refuses it)."""
    seen = set()

    def once(m):
        if m.group(1) in seen:
            return ""
        seen.add(m.group(1))
        return m.group(0)
    return re.sub(r'<attr name="([^"]+)"[^>]*/>', once, block.group(0))


def patch_res():
    macros = {}
    libs = []
    for d in sorted(glob.glob(os.path.join(unpacked, "*", "res"))):
        name = os.path.basename(os.path.dirname(d))
        if not any(os.scandir(d)):
            continue
        libs.append(name)
        for f in glob.glob(os.path.join(d, "values*", "*.xml")):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
                macros[m.group(1)] = m.group(2)
    shutil.rmtree(patched, ignore_errors=True)
    for name in libs:
        src = os.path.join(unpacked, name, "res")
        for root, _, files in os.walk(src):
            for fn in files:
                path = os.path.join(root, fn)
                dest = os.path.join(patched, name, os.path.relpath(path, src))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                if not fn.endswith(".xml"):
                    shutil.copy(path, dest)
                    continue
                text = open(path, encoding="utf-8").read()
                text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
                text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], text)
                if os.path.basename(root).startswith("values"):
                    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
                    text = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', text)
                    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
                    text = re.sub(r"<declare-styleable[^>]*>.*?</declare-styleable>", dedupe, text, flags=re.S)
                    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
                else:
                    text = text.replace('="@id/', '="@+id/')
                open(dest, "w", encoding="utf-8").write(text)
    return sorted(libs, key=lambda n: (rank(n), n))


def android_extra(res_dirs):
    """A small package-android resource apk holding the framework names API 29 lacks, at their real ids."""
    listing = subprocess.run(["aapt", "dump", "resources", framework], capture_output=True, text=True).stdout
    known = set(re.findall(r"spec resource 0x[0-9a-f]+ android:([a-z]+/[A-Za-z0-9_.]+)", listing))
    used = set()
    for d in res_dirs:
        for f in glob.glob(os.path.join(d, "**", "*.xml"), recursive=True):
            text = open(f, encoding="utf-8").read()
            used.update("attr/" + n for n in re.findall(r'(?:name="|\?)android:(?:attr/)?([A-Za-z0-9_]+)"', text))
            used.update(re.findall(r"@android:([a-z]+/[A-Za-z0-9_.]+)", text))
    missing = sorted(n for n in used if n not in known)
    jar = glob.glob(os.path.join(home, ".m2/repository/org/robolectric/android-all/*/*.jar"))[0]
    ids = {}
    for kind in sorted({n.split("/")[0] for n in missing}):
        out = subprocess.run(["javap", "-constants", "-cp", jar, "android.R$" + kind],
                             capture_output=True, text=True).stdout
        for m in re.finditer(r"int ([A-Za-z0-9_]+) = (-?\d+);", out):
            ids[kind + "/" + m.group(1)] = int(m.group(2))
    extra = os.path.join(target, "android-extra")
    shutil.rmtree(extra, ignore_errors=True)
    os.makedirs(os.path.join(extra, "res", "values"))
    values, public = [], []
    for n in missing:
        if n not in ids:
            continue
        kind, name = n.split("/")
        public.append('<public type="%s" name="%s" id="0x%08x"/>' % (kind, name, ids[n]))
        values.append({"attr": '<attr name="%s" format="float|color|dimension|reference|boolean|integer|string|enum"/>',
                       "color": '<color name="%s">#FF808080</color>',
                       "dimen": '<dimen name="%s">0dp</dimen>',
                       "style": '<style name="%s"/>'}.get(kind, '<item type="' + kind + '" name="%s"/>') % name)
    open(os.path.join(extra, "res", "values", "values.xml"), "w").write(
        "<resources>\n" + "\n".join(values + public) + "\n</resources>\n")
    open(os.path.join(extra, "AndroidManifest.xml"), "w").write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    apk = os.path.join(target, "android-extra.apk")
    subprocess.run(["aapt", "package", "-f", "-x", "-M", os.path.join(extra, "AndroidManifest.xml"),
                    "-S", os.path.join(extra, "res"), "-I", framework, "-F", apk], check=True)
    return apk


def read_symbols(path):
    symbols = {}
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def library_r(libs, app_symbols):
    for name in libs:
        lib_dir = os.path.join(unpacked, name)
        rtxt = os.path.join(lib_dir, "R.txt")
        if not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0:
            continue
        package = re.search(r'package="([^"]+)"', open(os.path.join(lib_dir, "AndroidManifest.xml")).read()).group(1)
        kinds = {}
        for key in read_symbols(rtxt):
            if key in app_symbols:
                kinds.setdefault(key[0], []).append(key)
        out = os.path.join(gen, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, "w") as f:
            f.write("package %s;\n\npublic final class R {\n" % package)
            for kind in sorted(kinds):
                f.write("  public static final class %s {\n" % kind)
                for key in kinds[kind]:
                    java_type, value = app_symbols[key]
                    f.write("    public static final %s %s = %s;\n" % (java_type, key[1], value))
                f.write("  }\n")
            f.write("}\n")


def main():
    unpack()
    libs = patch_res()
    lib_res = [os.path.join(patched, n) for n in libs]
    app_res = os.path.join(base, "src", "main", "res")
    extra = android_extra(lib_res + [app_res])
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    symbols_dir = os.path.join(target, "r-txt")
    os.makedirs(symbols_dir, exist_ok=True)
    manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
    apk = os.path.join(target, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
           "-I", extra, "-I", framework, "-S", app_res]
    for d in lib_res:
        cmd += ["-S", d]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-J", gen, "--output-text-symbols", symbols_dir, "-F", apk]
    result = subprocess.run(cmd, capture_output=True, text=True)
    sys.stderr.write("".join(l + "\n" for l in result.stderr.splitlines() if "ResourceType W" not in l))
    if result.returncode:
        sys.exit(result.returncode)
    library_r(libs, read_symbols(os.path.join(symbols_dir, "R.txt")))
    config = os.path.join(target, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    open(config, "w").write("android_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_resource_apk=%s\n"
                            "android_custom_package=com.app.onstopmoney\n" % (manifest, assets, apk))


main()
