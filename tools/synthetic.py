#!/usr/bin/env python3
"""Writes the kotlinx.android.synthetic accessors that the Kotlin Android Extensions plugin made.

The plugin cannot run with Kotlin 2.1, so the build makes its packages from the layouts instead:
for every res/layout*/<name>.xml, package kotlinx.android.synthetic.main.<name> holds one extension
property per view id for Activity, Fragment, Dialog and View receivers, and
kotlinx.android.synthetic.main.<name>.view holds the View ones. Ids of included layouts count too.
Usage: synthetic.py RES_DIR OUT_DIR
"""
import glob
import os
import shutil
import sys
import xml.etree.ElementTree as ET

ANDROID = '{http://schemas.android.com/apk/res/android}'
VIEW_PKG = {'View', 'ViewGroup', 'ViewStub', 'SurfaceView', 'TextureView'}
WEBKIT = {'WebView'}
# generic view classes, star-projected (Kotlin wants their type arguments)
GENERIC = {'com.youth.banner.Banner': '<*, *>'}

res, out = sys.argv[1], sys.argv[2]
shutil.rmtree(out, ignore_errors=True)

layouts = {}
for path in sorted(glob.glob(os.path.join(res, 'layout*', '*.xml'))):
    layouts.setdefault(os.path.basename(path)[:-4], []).append(ET.parse(path).getroot())


def view_type(el):
    tag = el.get('class') if el.tag == 'view' else el.tag
    if '.' in tag:
        return tag + GENERIC.get(tag, '')
    if tag in VIEW_PKG:
        return 'android.view.' + tag
    if tag in WEBKIT:
        return 'android.webkit.' + tag
    return 'android.widget.' + tag


def collect(name, ids, seen):
    if name in seen:
        return
    seen.add(name)
    for root in layouts.get(name, []):
        for el in root.iter():
            if el.tag == 'include':
                included = (el.get('layout') or '').split('/')[-1]
                vid = el.get(ANDROID + 'id')
                if vid and included in layouts:
                    ids.setdefault(vid.split('/')[-1], view_type(layouts[included][0])
                                   if layouts[included][0].tag not in ('merge', 'include') else 'android.view.View')
                collect(included, ids, seen)
                continue
            vid = el.get(ANDROID + 'id')
            if vid and vid.startswith('@+id/') and el.tag not in ('fragment', 'merge', 'requestFocus'):
                ids.setdefault(vid[5:], view_type(el))


for name in layouts:
    ids = {}
    collect(name, ids, set())
    pkg = 'kotlinx.android.synthetic.main.' + name
    for sub, receivers in ((pkg, ('android.app.Activity', 'androidx.fragment.app.Fragment', 'android.app.Dialog',
                                  'android.view.View')), (pkg + '.view', ('android.view.View',))):
        lines = ['@file:Suppress("unused")', 'package ' + sub, '',
                 'import cn.zenlavel.footprintmap.R', '']
        for vid, vtype in sorted(ids.items()):
            for receiver in receivers:
                find = 'requireView().findViewById' if receiver.endswith('Fragment') else 'findViewById'
                lines.append('val %s.%s: %s get() = %s<%s>(R.id.%s)!!' % (receiver, vid, vtype, find, vtype, vid))
        d = os.path.join(out, *sub.split('.'))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, 'Synthetic.kt'), 'w') as f:
            f.write('\n'.join(lines) + '\n')
