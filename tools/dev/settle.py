#!/usr/bin/env python3
"""settle.py ROOT [--from-list] : find the largest set of src/main/java files (of ROOT) that compile,
by removing failing files iteratively (kotlinc then javac). Writes ROOT/left-out.txt (first-commit
and new files that don't compile). Needs ROOT/app/target/generated-sources/aapt (R.java) and
$COORD/compile.cp, kotlinc.cp, test.cp (mkcp.sh writes them). --from-list: start from the current left-out list instead of all."""
import os, re, subprocess, sys, time, shutil
COORD = os.environ.get('COORD', '/tmp/coord')
root = os.path.abspath(sys.argv[1]); from_list = '--from-list' in sys.argv
src = os.path.join(root, 'src/main/java'); os.chdir(root)
allf = sorted(os.path.relpath(os.path.join(d, f), root) for d, _, fs in os.walk(src) for f in fs if f.endswith(('.java', '.kt')))
lo_path = os.path.join(root, 'left-out.txt')
left = set(l.strip() for l in open(lo_path) if l.strip() and not l.startswith('#')) if from_list and os.path.exists(lo_path) else set()
inc = [f for f in allf if f not in left]
rjava = [os.path.join(d, f) for d, _, fs in os.walk(os.path.join(root, 'app/target/generated-sources/aapt')) for f in fs if f.endswith('.java')]
cp = open(COORD + '/compile.cp').read().strip(); kcp = open(COORD + '/kotlinc.cp').read().strip()
plug = os.path.expanduser('~/.m2/repository/org/jetbrains/kotlin/kotlin-parcelize-compiler/2.1.0/kotlin-parcelize-compiler-2.1.0.jar')
work = '/tmp/settle-' + str(os.getpid()); os.makedirs(work)
def run(cmd, argfile):
    open(argfile, 'w').write('\n'.join(cmd[1:]))
    r = subprocess.run([cmd[0], '@' + argfile], capture_output=True, text=True)
    return r.returncode, r.stdout + r.stderr
def errs(out, pat):
    bad = set()
    for m in re.finditer(pat, out, re.M):
        p = os.path.realpath(m.group(1))
        if p.startswith(root + '/'):
            bad.add(os.path.relpath(p, root))
    return bad
rnd = 0
while True:
    rnd += 1; t = time.time()
    kt = [os.path.join(root, f) for f in inc if f.endswith('.kt')]
    jv = [os.path.join(root, f) for f in inc if f.endswith('.java')]
    kout = os.path.join(work, 'k'); shutil.rmtree(kout, ignore_errors=True)
    if kt:
        rc, out = run(['java', '-Xmx6g', '-cp', kcp, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib', '-no-reflect', '-jvm-target', '17',
                       '-Xplugin=' + plug, '-cp', cp, '-d', kout] + kt + jv + rjava, os.path.join(work, 'kargs'))
        # kotlinc runs via java main; argfile unsupported by java launcher for class args -> use direct
    else:
        rc, out = 0, ''
    bad = errs(out, r'^([^:\n ]+\.(?:kt|java)):\d+:\d+: error') if rc else set()
    if rc and not bad:
        print(out[-3000:]); sys.exit('kotlinc failed without file errors')
    if bad:
        inc = [f for f in inc if f not in bad]; print(f'round {rnd}: kotlin -{len(bad)} ({int(time.time()-t)}s)', flush=True); continue
    jout = os.path.join(work, 'j'); shutil.rmtree(jout, ignore_errors=True); os.makedirs(jout)
    rc, out = run(['javac', '-nowarn', '-proc:none', '-Xmaxerrs', '100000', '-encoding', 'UTF-8', '-cp', cp + ':' + kout, '-d', jout] + jv + rjava, os.path.join(work, 'jargs'))
    bad = errs(out, r'^([^:\n ]+\.java):\d+: error') if rc else set()
    if rc and not bad:
        print(out[-3000:]); sys.exit('javac failed without file errors')
    if bad:
        inc = [f for f in inc if f not in bad]; print(f'round {rnd}: javac -{len(bad)} ({int(time.time()-t)}s)', flush=True); continue
    break
incs = set(inc)
out = [f for f in allf if f not in incs]
# tests: compile src/test/java against the settled classes; leave out the tests that fail
tdir = os.path.join(root, 'src/test/java')
tests = sorted(os.path.relpath(os.path.join(d, f), root) for d, _, fs in os.walk(tdir) for f in fs if f.endswith('.java'))
tcp_file = COORD + '/test.cp'
if tests and os.path.exists(tcp_file):
    tcp = open(tcp_file).read().strip()
    tin = [t for t in tests if t not in left] if from_list else list(tests)
    while tin:
        tout = os.path.join(work, 't'); shutil.rmtree(tout, ignore_errors=True); os.makedirs(tout)
        rc, o = run(['javac', '-nowarn', '-proc:none', '-encoding', 'UTF-8', '-cp', cp + ':' + kout + ':' + jout + ':' + tcp, '-d', tout] + [os.path.join(root, t) for t in tin], os.path.join(work, 'targs'))
        bad = errs(o, r'^([^:\n ]+\.java):\d+: error') if rc else set()
        if rc and not bad:
            print(o[-2000:]); sys.exit('test javac failed without file errors')
        if not bad: break
        print('tests: -' + ', '.join(sorted(bad)), flush=True)
        tin = [t for t in tin if t not in bad]
    out += [t for t in tests if t not in tin]
open(lo_path, 'w').write(''.join(f + '\n' for f in out))
print(f'settled: {len(inc)} in, {len(out)} left out')
dst=COORD + '/classes'; shutil.rmtree(dst+'.new', ignore_errors=True); os.makedirs(dst+'.new')
shutil.move(kout if os.path.isdir(kout) else os.path.join(work,'none'), dst+'.new/k') if os.path.isdir(kout) else os.makedirs(dst+'.new/k')
shutil.move(jout, dst+'.new/j'); shutil.rmtree(dst, ignore_errors=True); os.rename(dst+'.new', dst)
shutil.rmtree(work, ignore_errors=True)
