/*
 * Computes and stores reading progress for khatmat, which are plans that split a fixed run of 240
 * quarters across a number of days, using three databases and shared preferences. Quarter
 * intervals from getKhamtaIntervalsPerDays drive everything: getDailyProgressInKhatma expands each
 * stored completed-ayat record into the ayat it covers, scores each quarter as a read fraction and
 * averages those fractions per day, and getDailyProgressList pairs each day's interval with its
 * first and last aya and a date. createCompletedAyat is the write path: it inserts the record,
 * then recomputes daily and total progress and persists both. Counters of finished khatmat live in
 * shared preferences and are added into the lifetime reading totals.
 */
package com.torrador.werdy.repo

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.core.content.ContextCompat
import com.torrador.werdy.R
import com.torrador.werdy.db.dao.characters.CharacterDao
import com.torrador.werdy.db.dao.quran.QuarterDao
import com.torrador.werdy.db.dao.quran.QuranDao
import com.torrador.werdy.db.dao.quran.SoraDao
import com.torrador.werdy.db.dao.user.CompletedAyatDao
import com.torrador.werdy.db.dao.user.KhamtaDailyProgressDao
import com.torrador.werdy.db.dao.user.KhatmaDao
import com.torrador.werdy.db.manager.CharactersDatabase
import com.torrador.werdy.db.manager.QuranDatabase
import com.torrador.werdy.db.manager.UserDatabase
import com.torrador.werdy.db.model.quran.Quran
import com.torrador.werdy.db.model.quran.Sora
import com.torrador.werdy.db.model.user.CompletedAyat
import com.torrador.werdy.db.model.user.Khatma
import com.torrador.werdy.db.model.user.KhatmaDailyProgress
import com.torrador.werdy.db.model.user.OverallProgress
import com.torrador.werdy.db.model.user.Werdy
import com.torrador.werdy.utils.SharedPreference
import com.torrador.werdy.utils.Utils
import com.torrador.werdy.utils.resetTime
import java.text.SimpleDateFormat
import java.util.Calendar

class WardCalcRepository(private val context: Context) {

    /**
     * Each database getter can return null; the !! on the DAO fields below makes construction
     * throw at once in that case instead of failing later inside a query.
     */
    private val quranDatabase = QuranDatabase.getQuranDatabase(context)
    private val userDatabase = UserDatabase.getUserDatabase(context)
    private val charactersDatabase = CharactersDatabase.getCharactersDatabase(context)
    private val charactersDao: CharacterDao = charactersDatabase!!.charactersDao()
    private val quranDao: QuranDao = quranDatabase!!.quranDao()
    private val quarterDao: QuarterDao = quranDatabase!!.quarterDao()
    private val soraDao: SoraDao = quranDatabase!!.soraDao()
    private val khatmaDao: KhatmaDao = userDatabase!!.khatmaDao()
    private val completedAyatDao: CompletedAyatDao = userDatabase!!.completedAyatDao()
    private val dailyProgressDao: KhamtaDailyProgressDao = userDatabase!!.khamtaDailyProgressDao()

    fun getAllAyatToAyaNum(ayaNum: Int, soraNum: Int): List<Quran> {

        return quranDao.getAllAyatPerSoraTillAyaNum(ayaNum, soraNum)

    }

    fun createKhatma(
        name: String,
        color: String,
        noOfDays: Int,
        alertEnabled: String,
        hour: Int,
        minute: Int
    ): Khatma {

        // date_created is the millisecond string of today after resetTime, so every per-day date
        // derived later by adding whole days lands on the same time of day.
        val calendar = Calendar.getInstance()
        calendar.resetTime()
        val currentDateInMili = calendar.timeInMillis.toString()

        // alertEnabled is passed both as the string and as a flag that is 1 only for the exact
        // string "true", otherwise 0.
        val newKhatma = Khatma(
            name, color, noOfDays, alertEnabled,
            currentDateInMili,
            0f, hour, minute,
            if (alertEnabled == "true") 1 else 0, 0
        )
        val index = khatmaDao.insertKhatma(newKhatma)
        // The DAO returns the inserted row id; copying it onto the object lets callers use
        // khatma.id in follow-up queries without reloading the row.
        newKhatma.id = index.toInt()
        return newKhatma
    }

    /**
     * Maps each day's first quarter to its last, both inclusive. With noOfDays 30, quartersPerDay
     * is 8 and the loop yields 1→8, 9→16 … 233→240, thirty entries; seven days uses the fixed
     * table instead. noOfDays must lie between 1 and 240, since it divides 240 and the quotient is
     * the loop step. The map keeps insertion order, which callers rely on when numbering days from
     * 1.
     */
    fun getKhamtaIntervalsPerDays(noOfDays: Int): MutableMap<Int, Int> {
        return if (noOfDays == 7) getKhamtaIntervalsPerWeek()
        else {
            val quartersPerKhatma = 240
            val quartersPerDay = quartersPerKhatma / noOfDays
            val map = mutableMapOf<Int, Int>()
            for (i in quartersPerDay..quartersPerKhatma step quartersPerDay) {
                map[i - quartersPerDay + 1] = i
            }
            map
        }
    }

    /**
     * Fixed seven-day split of the 240 quarters into uneven spans that are contiguous from 1 to
     * 240; keys are first quarters, values last quarters.
     */
    fun getKhamtaIntervalsPerWeek(): MutableMap<Int, Int> {

        return mutableMapOf(
            1 to 48, 49 to 87, 88 to 116, 117 to 149, 150 to 180, 181 to 207, 208 to 240
        )

    }


    /**
     * Builds one Werdy per day: for each interval it fetches the ayat in that quarter range, keeps
     * the first and last as the day's bounds, then attaches the day's date and its progress looked
     * up by day number.
     */
    fun getDailyProgressList(khatma: Khatma, progressList: Map<Int, Float>): MutableList<Werdy> {

        // This local shadows the field; a null database leaves quranList null, which isNullOrEmpty
        // treats like an empty interval, so no Werdy is added.
        val quranDao = quranDatabase?.quranDao()

        val werdyList = mutableListOf<Werdy>()

        var dayNum = 0

        for ((from, to) in getKhamtaIntervalsPerDays(khatma.no_of_days)) {

            val quranList = quranDao?.getAyatInRange(from, to)
            if (!quranList.isNullOrEmpty()) {
                val werdy = Werdy()
                werdy.startQuran = quranList.first()
                werdy.endQuran = quranList.last()
                // Only non-empty intervals advance the day number, and a day missing from
                // progressList leaves progress null. Day 1 is the khatma's creation day.
                dayNum++
                werdy.date_completed = formatDailyDate(khatma.date_created, dayNum) // from 1
                werdy.progress = progressList[dayNum]
                werdyList.add(werdy)

                Log.e("date_completed #$dayNum", werdy.toString())
            }
        }

        return werdyList

    }

    /**
     * Moves the creation timestamp forward by dayNum - 1 whole days and clears the time with
     * resetTime; a creation day of the 10th and dayNum 3 give the 12th.
     */
    private fun formatDailyDate(date: String, dayNum: Int): String {

        val calendarInstance = Calendar.getInstance()
        calendarInstance.timeInMillis = date.toLong()

        calendarInstance.add(Calendar.DAY_OF_MONTH, dayNum - 1) // 1 is add 0 days from the date.

        calendarInstance.resetTime()
        return calendarInstance.timeInMillis.toString()

    }

    private fun getReadableDateFormat(millis: String): String {

        val calendarInstance = Calendar.getInstance()
        calendarInstance.timeInMillis = millis.toLong()
        val sdf = SimpleDateFormat.getDateInstance()
        return sdf.format(calendarInstance.timeInMillis)
    }

    fun getAyaObjectInSora(ayaNum: Int, soraNum: Int): Quran {

        return quranDao.getAyaObjectInSora(ayaNum, soraNum)

    }

    fun createCompletedAyat(khatma: Khatma, completedAyat: CompletedAyat): Int {

        // completed ayat crud
        completedAyatDao.insertCompletedAyat(completedAyat)

        // Must run after the insert above so the new record is part of the recomputed scores.
        val dailyProgressMap = getDailyProgressInKhatma(khatma)

        // update the  total progress of the khatma
        khatma.totalprogress = getTotalKhatmaProgress(dailyProgressMap)
        // The total is a plain sum of daily values, so a 30-day khatma can reach 30 rather than 1.
        khatmaDao.updateKhatma(khatma)

        //daily progress crud
        for ((day, progress) in dailyProgressMap) {

            // Each day's row gets the creation date moved forward by day - 1 days, matching
            // formatDailyDate, and a row is inserted for every day on every call.
            val calendarInstance = Calendar.getInstance()
            calendarInstance.timeInMillis = khatma.date_created.toLong()
            calendarInstance.add(Calendar.DAY_OF_MONTH, day - 1)
            calendarInstance.resetTime()

            dailyProgressDao.insertkhatmaDailyProgress(
                KhatmaDailyProgress(
                    khatma.id, day, calendarInstance.timeInMillis,
                    progress
                )
            )
        }
        // Only an exact count of 114 completed soras counts as finishing: it bumps the global
        // "Khatmat" counter and this khatma's own counter, then returns 1 straight from the
        // function; any other count returns 0.
        return when (completedAyatDao.getCountOfCompletedSoras(khatma.id)) {
            114 -> {
                var sum_of_khatmat = SharedPreference.getInstance(context).getInt("Khatmat", 0)
                sum_of_khatmat++
                //Add to the Shared Preference
                SharedPreference.getInstance(context).save("Khatmat", sum_of_khatmat)

                var khatma_num = SharedPreference.getInstance(context).getInt("Khatma${khatma.id}", 0)
                khatma_num++

                SharedPreference.getInstance(context).save("Khatma${khatma.id}", khatma_num)
                return 1
            }
            else -> 0
        }
    }

    fun getCountOfCompletedSoras(id: Int): Int {

        return completedAyatDao.getCountOfCompletedSoras(id)

    }

    /**
     * Sums rather than averages, so three days at 0.5 give 1.5; an empty map gives 0.
     */
    fun getTotalKhatmaProgress(dailyMap: Map<Int, Float>): Float {

        var total = 0f
        for ((_, value) in dailyMap) {
            total += value
        }
        return total

    }

    fun getAvgDailyProgress(date: Long): Float {
        Utils.generateWeekDates(date)

        return dailyProgressDao.getDailyOverallAvgProgress(date)

    }

    fun getCompletedAyatInKhatma(khatmaId: Int): List<CompletedAyat> {

        return completedAyatDao.getCompletedAyatInKhatma(khatmaId)

    }

    fun getCompletedAyatInSora(khatmaId: Int, soraNum: Int): CompletedAyat {

        return completedAyatDao.getCompletedAyatCountInSora(khatmaId, soraNum)

    }

    /**
     * Returns one entry per sora in sora order: placeholders with 0 read ayat and the sora's ayat
     * count, then each stored record overwrites its sora's slot. This relies on getAllSoras
     * returning at least 114 soras ordered so that sora number n sits at index n - 1.
     */
    fun getCompletedAyatWithSorasInKhatma(khatmaId: Int): MutableList<CompletedAyat> {
        val result = mutableListOf<CompletedAyat>()
        val allSoras = soraDao.getAllSoras()

        val completedAyatList = completedAyatDao.getCompletedAyatInKhatma(khatmaId)

        // Start with an entry for each of the 114 soras
        for (i in 0..113) {

            val completedAyat = CompletedAyat(
                khatmaId, 0, allSoras[i].id,
                0, allSoras[i].ayatCount
            )
            completedAyat.sora = allSoras[i]
            result.add(completedAyat)
        }

        for (i in completedAyatList.indices) {

            val soraId = completedAyatList[i].sora_num - 1 // soraId = index in result list
            completedAyatList[i].sora = allSoras[soraId]
            result[soraId] = completedAyatList[i]

        }
        return result
    }

    /**
     * Scores each day of the khatma from scratch on every call. For each stored record, the ayat
     * that getAllAyatPerSoraTillAyaNum returns for its sora and aya number all count as read.
     */
    fun getDailyProgressInKhatma(khatma: Khatma): Map<Int, Float> {

        val khamtaIntervals = getKhamtaIntervalsPerDays(khatma.no_of_days)

        val ayatWrdCalcList = mutableMapOf<Int, Float>() // per quarter
        val dailyList = mutableMapOf<Int, Float>()

        // fetch completed ayat to get completed ayat in quarters in khatma
        val completedList = getCompletedAyatInKhatma(khatma.id)

        val completedAyatInQuarters = mutableListOf<Quran>()
        for (completedAyat in completedList) {

            completedAyatInQuarters.addAll(
                quranDao.getAllAyatPerSoraTillAyaNum(
                    completedAyat.aya_num,
                    completedAyat.sora_num
                )
            )

        }

        var i = 0
        // A quarter scores read ayat over ayat in the quarter, and a day scores the mean over its
        // quarters: with 8 quarters, two fully read and one at 5 of 10 ayat, the day gets (1 + 1 +
        // 0.5) / 8 = 0.3125.
        for ((startIndex, endIndex) in khamtaIntervals) {

            var dailyProgress = 0f

            for (j in startIndex..endIndex) {

                val completedAyatInQuarterCount = getCompletedAyatByQuarter(completedAyatInQuarters, j).size.toFloat()

                // The !! throws if the database or the count comes back null.
                val ayatCountInQuarter = quranDatabase?.quranDao()?.getAyatCountInQuarter(j)!!.toFloat()
                ayatWrdCalcList[j] = completedAyatInQuarterCount / ayatCountInQuarter
                dailyProgress += (ayatWrdCalcList[j] ?: 0f)

            }

            // Days are numbered from 1 in interval order, matching the day keys used by
            // getDailyProgressList and createCompletedAyat.
            i++
            dailyList[i] = dailyProgress / (endIndex - startIndex + 1)

        }

        return dailyList
    }

    /**
     * Averages one calendar day's score across every khatma, turning the day into each khatma's
     * own day number, where the creation day is 1. The sum is divided by the number of khatmat, so
     * with none the float division 0f / 0 yields NaN.
     */
    fun getAvgProgressPerAllKhatmatForGivenDay(selectedDay: String): Float {

        val allKhatmat = khatmaDao.getAllKhatmat()

        var sumOfPercentage = 0f

        for (khatma in allKhatmat) {

            val selectedDayNum =
                Utils.calcNumOfDaysDifference(khatma.date_created, selectedDay).toInt() + 1 // from 1

            // A day more than its day count away from the start has no share: it counts 0.
            sumOfPercentage += getDailyProgressInKhatma(khatma).get(selectedDayNum) ?: 0f

        }

        return (sumOfPercentage / allKhatmat.size)

    }

    /**
     * Linear scan of all read ayat, run once per quarter, so scoring a khatma costs the number of
     * quarters times the number of read ayat.
     */
    private fun getCompletedAyatByQuarter(completedAyatList: MutableList<Quran>, quarterNum: Int): MutableList<Quran> {

        return completedAyatList.filter {

            it.quarterNum == quarterNum

        }.toMutableList()

    }

    /**
     * Percentage of each sora read, keyed by sora number 1 to 114: the stored aya_num over the
     * sora's ayat count, times 100, so 3 of 7 gives about 42.86.
     */
    fun getDailyProgressInSora(khatma: Khatma): MutableMap<Int, Float> {

        val ayatWrdCalcList = mutableMapOf<Int, Float>() // per Sora

        for (i in 1..114) {

            val completedAyat = getCompletedAyatInSora(khatma.id, i)

            val ayatCountInSora = quranDatabase?.quranDao()?.getAyatCountInSora(i)!!.toFloat()

            ayatWrdCalcList[i] = completedAyat.aya_num.toFloat() / ayatCountInSora * 100
        }

        return ayatWrdCalcList
    }

    fun getAllSoras(): List<Sora> {

        return soraDao.getAllSoras()

    }

    fun getSoraAyatCountByNum(soraNum: Int): Int {

        return quranDao.getSoraAyatCount(soraNum)

    }

    /**
     * Recomputes the daily scores and builds the per-day Werdy list from them in one call.
     */
    @SuppressLint("StaticFieldLeak")
    fun getDailyWerdProgressInKhatma(khatma: Khatma): MutableList<Werdy> {

        val dailyList = getDailyProgressInKhatma(khatma)
        return getDailyProgressList(khatma, dailyList)

    }


    /**
     * The returned list always ends with one default-constructed Khatma after the stored ones, so
     * its size is the stored count plus one.
     */
    fun getAllKhatmat(): MutableList<Khatma> {

        val khatmaList = khatmaDao.getAllKhatmat().toMutableList()

        khatmaList.add(Khatma())
        return khatmaList

    }

    fun getAllKhatmatCount(): Int {

        return khatmaDao.getAllKhatmatCount()

    }

    fun getSoraByID(soraNum: Int): Sora {

        return soraDao.getSoraByID(soraNum)

    }

    /**
     * Builds seven entries, Sunday first, each read from shared preferences under the Calendar day
     * constant as a string, "1" for Sunday through "7" for Saturday; a missing key gives 0.
     */
    fun getAvgWeeklyProgress(startDate: Long, endDate: Long): List<OverallProgress> {

        val progressList = mutableListOf<OverallProgress>()

        progressList.add(
            OverallProgress(
                SharedPreference.getInstance(context).getInt(Calendar.SUNDAY.toString(), 0),
                Calendar.SUNDAY.toString()
            )
        )

        progressList.add(
            OverallProgress(
                SharedPreference.getInstance(context).getInt(Calendar.MONDAY.toString(), 0), Calendar.MONDAY.toString()
            )
        )
        progressList.add(
            OverallProgress(
                SharedPreference.getInstance(context).getInt(Calendar.TUESDAY.toString(), 0), Calendar.TUESDAY.toString()
            )
        )
        progressList.add(
            OverallProgress(
                SharedPreference.getInstance(context).getInt(Calendar.WEDNESDAY.toString(), 0), Calendar.WEDNESDAY.toString()
            )
        )
        progressList.add(
            OverallProgress(
                SharedPreference.getInstance(context).getInt(Calendar.THURSDAY.toString(), 0), Calendar.THURSDAY.toString()
            )
        )
        progressList.add(
            OverallProgress(
                SharedPreference.getInstance(context).getInt(Calendar.FRIDAY.toString(), 0), Calendar.FRIDAY.toString()
            )
        )
        progressList.add(
            OverallProgress(
                SharedPreference.getInstance(context).getInt(Calendar.SATURDAY.toString(), 0), Calendar.SATURDAY.toString()
            )
        )

        return progressList

    }


    /**
     * Creates two 30-day khatmat with alerts on, at 10:00 and 17:00, each colored with a resource
     * color stored as its int value in string form.
     */
    fun insertBuiltInData(context: Context) {

        createKhatma(
            "ورد القراءة",
            ContextCompat.getColor(context, R.color.color3).toString(),
            30, "true", 10, 0
        )

        createKhatma(

            "ورد التدبر",
            ContextCompat.getColor(context, R.color.color9).toString(),
            30, "true", 17, 0
        )

    }

    /**
     * Adds the ayat recorded in the database to the finished-khatmat count from shared preferences
     * times a fixed constant, so finished khatmat still count after resetKhatma clears their
     * records.
     */
    fun getCountOfReadedAyat(): Int {

        val sumofKhatmat = SharedPreference.getInstance(context).getInt("Khatmat", 0)

        return completedAyatDao.getCountOfReadedAyat() + sumofKhatmat * 6236

    }

    /**
     * Same pattern as the ayat count, with 114 added per finished khatma.
     */
    fun getCountOfReadedSoras(): Int {

        val sumofKhatmat = SharedPreference.getInstance(context).getInt("Khatmat", 0)

        return completedAyatDao.getCountOfReadedSoras() + sumofKhatmat * 114

    }

    /**
     * Sums, for each stored completed record, the character count the characters DAO returns for
     * its sora and aya number, then adds the finished-khatmat count times a fixed constant.
     */
    fun getCountOfReadedCharacters(): Int {

        var charactersCount = 0

        val readedAyat = completedAyatDao.getAllCompleted()
        for (i in readedAyat) {

            charactersCount = charactersCount + charactersDao.getCountOfCharactersOfRange(i.sora_num, i.aya_num)

        }

        val sumofKhatmat = SharedPreference.getInstance(context).getInt("Khatmat", 0)

        return charactersCount + sumofKhatmat * 330699

    }

    /**
     * Clears the khatma's completed ayat and daily rows and zeroes its total; the
     * shared-preference counters bumped in createCompletedAyat stay as they are.
     */
    fun resetKhatma(khatma: Khatma) {

        completedAyatDao.deleteCompleteAyatOfKhatma(khatma.id)

        khatma.totalprogress = 0f
        khatmaDao.updateKhatma(khatma)

        dailyProgressDao.deleteProgressOfKhatma(khatma.id)

    }

}
