#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml, which pins every resource defined under src/main/res (and
every AAR resource that the *Ids classes list) to its number in the *Ids classes, and ids.xml, which
declares the view ids that layouts and code use. Run from the project root (build/resources.sh does)."""
import re,os,glob,xml.etree.ElementTree as ET
base='src/main'; J=base+'/java/com/garveren/voiceinfos/trial/'
cls={'string':'StringResourceIds','id':'ViewIds','layout':'LayoutIds','drawable':'Drawables','attr':'AttrIds',
 'dimen':'Dimens','style':'StyleIds','anim':'MicAnimationIds','xml':'XmlIds','raw':'CertIds','array':'SpinnerIds',
 'integer':'IntegerIds','bool':'WidgetResIds','menu':'MainActivityIds'}
ids={}
for t,c in cls.items():
  s=open(J+c+'.java').read()
  ids[t]={m.group(1):int(m.group(2),0) for m in re.finditer(r'int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)',s)}
defined={t:set() for t in cls}
res=base+'/res'
aar=glob.glob('target/aar/*/res')
lib={t:set() for t in cls}
for R in [res]+aar:
 tgt=defined if R==res else lib
 for d in os.listdir(R):
  t=d.split('-')[0]
  if t=='values':
    for f in glob.glob(os.path.join(R,d,'*.xml')):
      if f.endswith(('public.xml','ids.xml')): continue
      for e in ET.parse(f).getroot():
        tag=e.tag
        if tag=='item': tag=e.get('type')
        if tag in('string-array','integer-array'): tag='array'
        for fe in e.iter():
          if fe.tag in('flag','enum'): tgt['id'].add(fe.get('name'))
        if tag=='declare-styleable':
          for a in e.findall('attr'): tgt['attr'].add(a.get('name'))
          continue
        if tag in tgt: tgt[tag].add(e.get('name'))
  elif t in tgt:
    for f in os.listdir(os.path.join(R,d)): tgt[t].add(f.split('.')[0])
  if t=='layout':
    for f in glob.glob(os.path.join(R,d,'*.xml')): tgt['id']|=set(re.findall(r'@\+id/(\w+)',open(f).read()))
# view ids: every @+id / @id in layouts and every R.id in code
idn=set()
for f in glob.glob(res+'/*/*.xml'):
  idn|=set(re.findall(r'@\+?id/(\w+)',open(f).read()))
for f in glob.glob(base+'/java/**/*.java',recursive=True)+glob.glob('src/test/java/**/*.java',recursive=True):
  idn|=set(re.findall(r'(?<!android\.)\bR\.id\.(\w+)',open(f).read()))
idn.discard('class')
defined['id']|=idn
with open(res+'/values/ids.xml','w') as o:
  o.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
  for n in sorted(idn): o.write('  <item type="id" name="%s"/>\n'%n)
  o.write('</resources>\n')
for t in cls: defined[t]|={n for n in lib[t] if n.replace('.','_') in ids[t]}
miss=[]
with open(res+'/values/public.xml','w') as o:
  o.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Pins each resource to its number in the *Ids classes. -->\n<resources>\n')
  for t in cls:
    for n in sorted(defined[t]):
      k=n.replace('.','_')
      if k in ids[t]: o.write('  <public type="%s" name="%s" id="0x%08x"/>\n'%(t,n,ids[t][k]))
      else: miss.append(t+'/'+n)
  o.write('</resources>\n')
if miss: print('not in Ids classes (aapt numbers them):',' '.join(miss))
