/*
 * Exposes a user's khatmat (Quran completion plans), their daily werd progress, completed ayat and
 * chart data to the UI through LiveData fields, using WardCalcRepository for all data access. List
 * loads and writes run on the RxJava io scheduler, and their results are delivered on the main
 * thread. Chart and completed-ayat loads run in viewModelScope coroutines on Dispatchers.Main.
 * Pending Rx work is held in mCompositeDisposable until onCleared disposes it, while the
 * coroutines end with viewModelScope. The current khatma in mKhatma is read by the werd loader, so
 * it must be set before initWerdyDailyProgressList runs.
 */
package com.torrador.werdy.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torrador.werdy.db.model.quran.Quran
import com.torrador.werdy.db.model.quran.Sora
import com.torrador.werdy.db.model.user.CompletedAyat
import com.torrador.werdy.db.model.user.Khatma
import com.torrador.werdy.db.model.user.OverallProgress
import com.torrador.werdy.db.model.user.Werdy
import com.torrador.werdy.repo.WardCalcRepository
import com.torrador.werdy.utils.SharedPreference
import com.torrador.werdy.utils.plusAssign
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class KhatmaViewModel(val appContext: Application) : AndroidViewModel(appContext) {
    val wardCalc = WardCalcRepository(appContext)
    var mKhatma= MutableLiveData<Khatma>()
    var mWerdyList= MutableLiveData<List<Werdy>>()

    var mCompletedAyatList= MutableLiveData<List<CompletedAyat>>()
    var mChartProgressList= MutableLiveData<List<OverallProgress>>()
    var mCompositeDisposable = CompositeDisposable()
    var isKhatmaCompleted = MutableLiveData<Int>()

    /**
     * Each list starts as an empty ArrayList so that the "as? MutableList" casts in the loaders
     * succeed and clear the old contents.
     */
    init {
        mKhatma.value = Khatma()
        mWerdyList.value = ArrayList()
        mCompletedAyatList.value= ArrayList()
        mChartProgressList.value= ArrayList()
    }
    fun initKhatmaList() {

            // The repository query runs on an io thread because of subscribeOn. observeOn moves
            // the consumer to the main thread, so clearing and refilling mKhatmaList happens
            // there.
            val disposable= Single.create<List<Khatma>>{ source ->
                source.onSuccess(
               wardCalc.getAllKhatmat()
            )}
                     .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(Consumer<List<Khatma>> { list ->
                        Log.e("isDisposed","observer")
                        (mKhatmaList.value  as? MutableList)?.clear()
                       mKhatmaList.plusAssign(list)})
            mCompositeDisposable.add(disposable)

    }
    var mKhatmaList=  MutableLiveData<List<Khatma>>().apply{
        value= ArrayList<Khatma>()
    }
    fun getKhatmaListSize(): Int{
        return wardCalc.getAllKhatmatCount()

    }

    fun getCurrentKhatma(): Khatma {
        // This never returns null after init, because init sets a default Khatma. It throws only
        // if a caller later stores null.
        return mKhatma.value!!
    }

    @SuppressLint("StaticFieldLeak")
    fun initWerdyDailyProgressList() {

        // mKhatma.value is read when the io task runs, not when this method is called.
        val disposable= Single.create<List<Werdy>>{ source ->
            source.onSuccess(
                wardCalc.getDailyWerdProgressInKhatma(mKhatma.value!!)
            )}
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(Consumer<List<Werdy>> { list ->
                (mWerdyList.value  as? MutableList)?.clear()
                mWerdyList.plusAssign(list)})
        mCompositeDisposable.add(disposable)

    }

    @SuppressLint("StaticFieldLeak")
    fun initCompletedAyat(khatmaId: Int){

        // The assignment runs on the main thread. The job is cancelled if the ViewModel is cleared
        // first.
        viewModelScope.launch(Dispatchers.Main) {

            mCompletedAyatList.value=wardCalc.getCompletedAyatWithSorasInKhatma(khatmaId)
        }


    }
    fun getCompletedAyatInSora(id: Int, selectedSoraNum: Int): CompletedAyat? {

                  return wardCalc.getCompletedAyatInSora(id,selectedSoraNum)

    }

    fun getSoraByID(selectedSoraNum: Int): Sora {
               return  wardCalc.getSoraByID(selectedSoraNum)
    }

    fun getAyaObjectInSora(selectedAya:Int,selectedSoraNum:Int): Quran {
                 return wardCalc.getAyaObjectInSora(selectedAya,selectedSoraNum)


    }

    fun createCompletedAyat(khatma: Khatma, completedAyat: CompletedAyat): Int {
        return wardCalc.createCompletedAyat(khatma, completedAyat)

    }

    @SuppressLint("StaticFieldLeak")
    fun createKhatma(khatmaName: String, color:String, khatmaNumOfDays: Int,
                     khatmaAlert: String, hour:Int, minute:Int) {

        val disposable= Completable.create { source ->

            wardCalc.createKhatma(khatmaName, color,
                khatmaNumOfDays, khatmaAlert, hour, minute)
            source.onComplete()}
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(Action() {

            })
        mCompositeDisposable.add(disposable)


    }

    /**
     * This replaces the LiveData object rather than its value, so observers of the previous
     * instance get no further status; they must observe the new instance.
     */
    fun resetCompletableState() {
        isKhatmaCompleted = MutableLiveData()


    }
    @SuppressLint("StaticFieldLeak")
    fun createCompletedAyaRx(selectedSoraNum: Int, selectedAya: Int, khatma: Khatma) {
        val disposable= Completable.create { source ->
            val selectedSora: Sora? = getSoraByID(selectedSoraNum)
            val selectedAyaObj:Quran = getAyaObjectInSora(selectedAya,selectedSoraNum)
            val oldAyaObj: CompletedAyat? = wardCalc.getCompletedAyatInSora(khatma.id,selectedSoraNum)

            // This is the number of ayat newly read in this sora. For example, if aya 20 is
            // selected and the stored record is at aya 12, the day's count grows by 8. With no
            // stored record it grows by 20, and picking an earlier aya makes the difference
            // negative.
            var ayatDiff = selectedAya
            if (oldAyaObj != null) {
                ayatDiff -= oldAyaObj.aya_num
            }
            // running count of ayat read, keyed by day of week
            val calendar= Calendar.getInstance()
            // The key is Calendar's DAY_OF_WEEK as text, "1" for Sunday through "7" for Saturday,
            // so the same weekday in different weeks shares one counter.
            var sp= SharedPreference.getInstance(appContext).getInt(calendar.get(Calendar.DAY_OF_WEEK).toString(),0)
            sp += ayatDiff
            SharedPreference.getInstance(appContext).save(calendar.get(Calendar.DAY_OF_WEEK).toString(),sp)
            // If the sora is not found, no record is written and no status is posted, but the
            // daily counter has already been changed.
            if (selectedSora!= null) {
                val completedAya= CompletedAyat( khatma.id,selectedAya,selectedSora.id,selectedAyaObj.quarterNum,selectedSora.ayatCount)
                val status= createCompletedAyat(khatma,completedAya)

                // postValue is required because this block runs on an io thread, where setValue
                // would throw.
                isKhatmaCompleted.postValue(status)

            }
            source.onComplete()}
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(Action() {

            })
        mCompositeDisposable.add(disposable)


    }

    fun getBarChartDayProgress(date:Long) : Float{
        return wardCalc.getAvgDailyProgress(date)
    }

    @SuppressLint("StaticFieldLeak")
    fun getBarChartWeeklyProgress(startDate:Long) {
        // The end bound is exactly seven calendar days after startDate. For example, Monday 00:00
        // gives the next Monday 00:00, and Calendar keeps local time across DST changes.
        val cal  = Calendar.getInstance()
        cal.timeInMillis = startDate
        cal.add(Calendar.DATE,7 )
        val endDate=cal.timeInMillis
        viewModelScope.launch(Dispatchers.Main) {


            mChartProgressList.value=wardCalc.getAvgWeeklyProgress( startDate,endDate)

        }

    }
    var mSoraList: LiveData<List<Sora>> =
         MutableLiveData<List<Sora>>()



    override fun onCleared() {
        super.onCleared()
        // Disposing stops pending Rx loads and writes so their callbacks cannot touch LiveData
        // after the ViewModel is gone.
        mCompositeDisposable.dispose()
    }

    fun getCountOfReadedAyat(): String = wardCalc.getCountOfReadedAyat().toString()
    fun getCountOfReadedSoras(): String = wardCalc.getCountOfReadedSoras().toString()

    fun getReadedCharactersCount(): String = wardCalc.getCountOfReadedCharacters().toString()

    fun getKhatmaProgress(khatma: Khatma): Int {
        return wardCalc.getCountOfCompletedSoras(khatma.id)
    }

    /**
     * The "Khatmat" preference holds the completed count, and it reads as "0" when the key has
     * never been saved.
     */
    fun getCountOfCompletedKhatmat(context: Context): String {
        return SharedPreference.getInstance(context).getInt("Khatmat",0).toString()

    }


}
