#!/usr/bin/env python3
"""Build the prebuilt databases that the app copies from assets on first start.

Writes src/main/assets/databases/Quran.sqlite (tables Quran, Sora, Quarter) and
src/main/assets/databases/characterscountdb.db (table CharsCount). The schemas and the
room_master_table identity hashes are copied from QuranDatabase_Impl.java and
CharactersDatabase_Impl.java; PRAGMA user_version = 1 (Room schema version 1).

Data comes from two npm packages; this script only reads their files, it runs none of their code:
  quran-meta 6.0.17 (MIT): the literal lists at the top of dist/hafs.js (Hafs, Madani
    mushaf of 604 pages): first aya of each sura, page, juz and rub' al-hizb, Meccan flag.
  quran-json 3.1.2 (CC-BY-SA 4.0 per its LICENSE.txt): dist/quran.json (Uthmani aya text,
    from The Noble Qur'an Encyclopedia) and dist/chapters/{en,fr}/index.json (sora names).

Run from the repository root:
  d=$(mktemp -d) && (cd "$d" && npm pack quran-meta@6.0.17 quran-json@3.1.2 &&
    for p in quran-meta quran-json; do mkdir $p && tar xzf $p-*.tgz -C $p --strip-components=1; done)
  python3 tools/make_databases.py "$d"

Choices: Sora.Type is 1 for Meccan, 2 for Medinan. Sora.Name_en and Quran.SoraName_En are the
transliteration (Al-Baqarah), Sora.Name_fr the French translation (La vache). Quran.QuarterNum
is the rub' al-hizb 1..240; Quarter.Hezb is 1..60 and Quarter.Quarter 1..4 within its hizb.
AyaNoDiac, SearchText: no marks (harakat, Quranic annotation signs, superscript alef, small waw
and yeh, tatweel, rub' and sajda signs), alef wasla written as alef. CharsCount.Count is the
number of Arabic letters of an aya (what is left of AyaNoDiac without spaces); the total is printed.
"""
import bisect, json, os, re, sqlite3, sys

QURAN_SCHEMA = [
    "CREATE TABLE IF NOT EXISTS `Quran` (`ID` INTEGER NOT NULL, `SoraNum` INTEGER NOT NULL, `AyaNum` INTEGER NOT NULL, `PageNum` TEXT NOT NULL, `SoraName_ar` TEXT NOT NULL, `AyaDiac` TEXT NOT NULL, `AyaNoDiac` TEXT NOT NULL, `PartNum` INTEGER NOT NULL, `AyaUserNote` TEXT, `SoraName_En` TEXT NOT NULL, `SearchText` TEXT NOT NULL, `QuarterNum` INTEGER NOT NULL, PRIMARY KEY(`ID`))",
    "CREATE TABLE IF NOT EXISTS `Sora` (`Id` INTEGER NOT NULL, `Name_ar` TEXT NOT NULL, `AyatCount` INTEGER NOT NULL, `PageNum` INTEGER NOT NULL, `Type` INTEGER NOT NULL, `TypeText_ar` TEXT NOT NULL, `Name_en` TEXT NOT NULL, `Name_fr` TEXT NOT NULL, `TypeText_en` TEXT NOT NULL, `TypeText_fr` TEXT NOT NULL, `SearchText` TEXT NOT NULL, PRIMARY KEY(`Id`))",
    "CREATE TABLE IF NOT EXISTS `Quarter` (`Id` INTEGER NOT NULL, `Part` INTEGER NOT NULL, `Hezb` INTEGER NOT NULL, `Quarter` INTEGER NOT NULL, `AyaId` INTEGER NOT NULL, PRIMARY KEY(`Id`))",
    "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
    "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '799e4b6625e3ae16d477d55e532e0c9e')",
]
CHARS_SCHEMA = [
    "CREATE TABLE IF NOT EXISTS `CharsCount` (`AyaId` INTEGER NOT NULL, `SuraNum` INTEGER NOT NULL, `Ayanum` INTEGER NOT NULL, `Count` INTEGER NOT NULL, PRIMARY KEY(`AyaId`))",
    "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
    "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3ebccb990c7a4f143d1b154c78690e3c')",
]
TYPES = {True: (1, "مكية", "Meccan", "Mecquoise"), False: (2, "مدنية", "Medinan", "Médinoise")}


def load(*path):
    with open(os.path.join(sys.argv[1], *path), encoding="utf-8") as f:
        return f.read()


def no_diac(text):
    text = re.sub("[\u0640\u064b-\u065f\u0670\u06d6-\u06ed]", "", text).replace("\u0671", "\u0627")
    return " ".join(text.split())


def write(name, schema, table, rows):
    path = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "assets", "databases", name)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    if os.path.exists(path):
        os.remove(path)
    db = sqlite3.connect(path)
    for sql in schema:
        db.execute(sql)
    for tab, data in zip(table, rows):
        db.executemany(f"INSERT INTO `{tab}` VALUES ({','.join('?' * len(data[0]))})", data)
    db.execute("PRAGMA user_version = 1")
    db.commit()
    db.execute("VACUUM")
    db.close()


meta = {m[1]: json.loads(m[2]) for m in re.finditer(r"const (\w+)\$1 = (\[.*?\n\]);", load("quran-meta", "dist", "hafs.js"), re.S)}
pages, juzs, rubs, suras = meta["PageList"], meta["JuzList"], meta["HizbQuarterList"], meta["SurahList"]
find = lambda starts, aya_id: bisect.bisect_right(starts, aya_id) - 1
quran_json = json.loads(load("quran-json", "dist", "quran.json"))
names = [{c["id"]: c for c in json.loads(load("quran-json", "dist", "chapters", lang, "index.json"))} for lang in ("en", "fr")]

sora_rows, aya_rows, char_rows = [], [], []
for sora in quran_json:
    num, name = sora["id"], no_diac(sora["name"])
    first, count, _, _, _, meccan = suras[num]
    assert count == len(sora["verses"]) == names[0][num]["total_verses"]
    type_num, type_ar, type_en, type_fr = TYPES[meccan]
    name_en, name_fr = names[0][num]["transliteration"], names[1][num]["translation"]
    sora_rows.append((num, name, count, find(pages, first), type_num, type_ar, name_en, name_fr, type_en, type_fr, name))
    for verse in sora["verses"]:
        aya_id, plain = first + verse["id"] - 1, no_diac(verse["text"])
        assert aya_id == len(aya_rows) + 1
        aya_rows.append((aya_id, num, verse["id"], str(find(pages, aya_id)), name, verse["text"], plain,
                         find(juzs, aya_id), None, name_en, plain, find(rubs, aya_id)))
        char_rows.append((aya_id, num, verse["id"], len(plain.replace(" ", ""))))
quarter_rows = [(q, find(juzs, rubs[q]), (q - 1) // 4 + 1, (q - 1) % 4 + 1, rubs[q]) for q in range(1, 241)]
assert len(sora_rows) == 114 and len(aya_rows) == 6236 and re.fullmatch("[\u0621-\u064a ]+", "".join(r[6] for r in aya_rows))

write("Quran.sqlite", QURAN_SCHEMA, ("Quran", "Sora", "Quarter"), (aya_rows, sora_rows, quarter_rows))
write("characterscountdb.db", CHARS_SCHEMA, ("CharsCount",), (char_rows,))
print("ayat:", len(aya_rows), "letters:", sum(r[3] for r in char_rows))
