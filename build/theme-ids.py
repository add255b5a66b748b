#!/usr/bin/env python3
"""Gives the app's theme the attribute ids that the code resolves by number (resolveColor(ctx, 2130968856)).
Those ids were the attrs' numbers in the build the code was taken from (attrs at 0x7f04....); Debian's aapt
numbers attrs first (0x7f01....) and refuses a public attr elsewhere ("First type is not attr!"), so nothing
in the compiled table has them and the theme resolves them to nothing (a transparent colour). This step adds
to the theme's bag in target/resources.ap_ one item a number, keyed by that number and pointing at the theme
attribute its use calls for (?attr/...), so the theme resolves the number to that attribute's colour.
Usage: theme-ids.py resources.ap_ """
import struct, sys, zipfile

THEME = 'Theme.Ixretec'
IDS = {
    0x7f040118: 'colorAccent',                # channel name in a message's subtitle, message type label
    0x7f040123: 'colorOnPrimary',             # a discount's state text, on its colorPrimary badge
    0x7f040144: 'colorOnSecondaryContainer',  # a booking card's "ongoing" badge text ...
    0x7f040147: 'colorSecondaryContainer',    # ... on this badge colour
    0x7f040154: 'colorPrimary',               # the "public" label in a message's subtitle
    0x7f040161: 'colorSurface',               # the group screen's container transform colour
}
TYPE_ATTRIBUTE = 0x02


def strings(buf, off):
    """The strings of the string pool chunk at off."""
    _, hsize, _, count, _, flags, sstart, _ = struct.unpack_from('<HHIIIIII', buf, off)
    utf8 = flags & 0x100
    out = []
    for i in range(count):
        p = off + sstart + struct.unpack_from('<I', buf, off + hsize + 4 * i)[0]
        if utf8:
            p += 2 if buf[p] & 0x80 else 1
            n = buf[p]; p += 1
            if n & 0x80:
                n = ((n & 0x7f) << 8) | buf[p]; p += 1
            out.append(buf[p:p + n].decode('utf-8', 'replace'))
        else:
            n = struct.unpack_from('<H', buf, p)[0]; p += 2
            if n & 0x8000:
                n = ((n & 0x7fff) << 16) | struct.unpack_from('<H', buf, p)[0]; p += 2
            out.append(buf[p:p + 2 * n].decode('utf-16-le', 'replace'))
    return out


def chunks(buf, start, end):
    while start < end:
        t, h, s = struct.unpack_from('<HHI', buf, start)
        yield start, t, h, s
        start += s


def patch(arsc):
    buf = bytearray(arsc)
    _, th, _, _ = struct.unpack_from('<HHII', buf, 0)
    pkg = next(c for c in chunks(buf, th, len(buf)) if c[1] == 0x0200)
    poff, _, ph, psize = pkg
    types = strings(buf, poff + struct.unpack_from('<I', buf, poff + 268)[0])
    keys = strings(buf, poff + struct.unpack_from('<I', buf, poff + 276)[0])
    attr_type, style_type = types.index('attr') + 1, types.index('style') + 1
    # the attrs' ids in this table, and the theme's entries (one a configuration)
    attr_ids, themes = {}, []
    for off, t, h, s in chunks(buf, poff + ph, poff + psize):
        if t != 0x0201:
            continue
        tid, count, estart = buf[off + 8], *struct.unpack_from('<II', buf, off + 12)
        for i in range(count):
            e = struct.unpack_from('<I', buf, off + h + 4 * i)[0]
            if e == 0xFFFFFFFF:
                continue
            key = keys[struct.unpack_from('<I', buf, off + estart + e + 4)[0]]
            if tid == attr_type:
                attr_ids[key] = 0x7f000000 | (attr_type << 16) | i
            elif tid == style_type and key == THEME:
                themes.append((off, i))
    added = 0
    for off, i in reversed(themes):  # from the end, so earlier offsets stay valid
        h, s = struct.unpack_from('<HI', buf, off + 2)
        count, estart = struct.unpack_from('<II', buf, off + 12)
        e = off + estart + struct.unpack_from('<I', buf, off + h + 4 * i)[0]
        esize, flags, key, parent, n = struct.unpack_from('<HHIII', buf, e)
        items = [bytes(buf[e + esize + 12 * j:e + esize + 12 * j + 12]) for j in range(n)]
        have = {struct.unpack_from('<I', it)[0] for it in items}
        new = [struct.pack('<IHBBI', rid, 8, 0, TYPE_ATTRIBUTE, attr_ids[name])
               for rid, name in IDS.items() if rid not in have]
        if not new:
            continue
        items = sorted(items + new, key=lambda it: struct.unpack_from('<I', it)[0])
        entry = struct.pack('<HHIII', esize, flags, key, parent, len(items)) + b''.join(items)
        old_len = esize + 12 * n
        delta = len(entry) - old_len
        buf[e:e + old_len] = entry
        # later entries of this type chunk move by delta; the chunks around it grow by delta
        mine = struct.unpack_from('<I', buf, off + h + 4 * i)[0]
        for j in range(count):
            o = struct.unpack_from('<I', buf, off + h + 4 * j)[0]
            if o != 0xFFFFFFFF and o > mine:
                struct.pack_into('<I', buf, off + h + 4 * j, o + delta)
        for c in (off, poff, 0):
            struct.pack_into('<I', buf, c + 4, struct.unpack_from('<I', buf, c + 4)[0] + delta)
        added += len(new)
    return bytes(buf), added, len(themes)


def main(apk):
    src = zipfile.ZipFile(apk)
    infos = src.infolist()
    data = {i.filename: src.read(i.filename) for i in infos}
    src.close()
    data['resources.arsc'], added, themes = patch(data['resources.arsc'])
    with zipfile.ZipFile(apk, 'w') as out:
        for i in infos:
            out.writestr(i, data[i.filename])
    print('theme-ids: %d theme items keyed by the code\'s numeric attr ids (%s, %d configurations)'
          % (added, THEME, themes))


main(sys.argv[1])
