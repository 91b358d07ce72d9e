/*
 * Reads and writes device configuration values, each addressed by a dash-separated key path, for
 * view models that extend this class. Each getter turns the path into a nested JSON request and
 * runs the blocking GeneralImpl call on the config executor inside the view model's MainScope. It
 * then walks the JSON response down the same path and passes the leaf value to a result callback,
 * or an exception to an error callback. A leaf that is a boxed number, boolean or string is passed
 * on as it is; any other leaf is parsed with Gson. Callbacks run on the executor's thread, not the
 * main thread.
 */
package com.prirotor.mdvr.direct

import android.arch.lifecycle.ViewModel
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.socks.library.KLog
import com.symetia.sdk2.ExceptionHandler
import com.symetia.sdk2.biz.GeneralImpl
import com.prirotor.mdvr.direct.common.Constant
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Acts as its own CoroutineScope by delegating to MainScope, so every launch below is a child of
 * one scope job that onCleared cancels. The launches change the dispatcher but keep that job.
 */
open class BaseViewModel : ViewModel(), CoroutineScope by MainScope() {

    /**
     * Holds the simple name of the runtime subclass, so getConfig's log lines are tagged with the
     * concrete view model.
     */
    protected var TAG = javaClass.simpleName

    /**
     * Fetched once per view model instance and used by every get and set call below.
     */
    val generalImpl: GeneralImpl = GeneralImpl.getInstance()

    /**
     * 已废弃, 虽然支持对象和list泛型, 但是由于是内联函数,只有kotlin可以调用
     * 改为使用getConfig代替, java和kotlin都可以使用
     */
    @Deprecated("已废弃, 虽然支持对象和list泛型, 但是由于是内联函数,只有kotlin可以调用. 改为使用getConfig代替, java和kotlin都可以使用")
    inline fun <reified T : Any> getConfig(strParam: String, noinline blockOnResult: ((T) -> Any), noinline blockOnError: (Exception) -> Any, isGetDefaultParam: Boolean = false) {
        // A path with no dash is rejected at once on the caller's thread, before any coroutine
        // starts, so a single top-level key cannot be requested.
        if (!strParam.contains("-")) {
            throw IllegalArgumentException()
        }
        // Example: "A-B-C" splits into three keys. The loop below builds {"A":{"B":{"C":"?"}}},
        // moving a cursor map one level deeper for each key but the last and putting the
        // placeholder "?" at the leaf.
        val parmaArray = strParam.split("-")
        val paramJsonMap: MutableMap<String, Any> = HashMap()
        var paramJsonItemMap: MutableMap<String, Any> = paramJsonMap
        parmaArray.forEachIndexed { index, key ->
            val sonJsonItemMap: MutableMap<String, Any> = HashMap()
            if (index == parmaArray.size - 1) {
                paramJsonItemMap[key] = "?"
            } else {
                if (index == 0) {
                    paramJsonItemMap = paramJsonMap
                }
                paramJsonItemMap[key] = sonJsonItemMap
                paramJsonItemMap = sonJsonItemMap
            }
        }
        // Wraps the nested path in a GET envelope for the CONFIGMODEL module. Gson serializes
        // HashMaps, so the key order in the JSON is not fixed.
        val reqMap: MutableMap<String, Any> = HashMap()
        reqMap["OPERATION"] = "GET"
        reqMap["MODULE"] = "CONFIGMODEL"
        reqMap["PARAMETER"] = paramJsonMap
        val cmd = Gson().toJson(reqMap)
        // The blocking device call runs on the shared config executor rather than the main thread.
        // Exceptions thrown by the call itself are outside the try below, so they propagate out of
        // the coroutine.
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {

            val response = if (!isGetDefaultParam) generalImpl.getMDVRConfig(cmd)
            else generalImpl.getMDVRDefaultConfig(cmd)

            val responseStr = response.responseStr
            try {
                // An empty response, and below a missing intermediate key, end the coroutine
                // without calling either callback.
                if (TextUtils.isEmpty(responseStr)) return@launch
                var resultObject = JSONObject(responseStr)

                // The response must mirror the request's nesting: starting at the root, each key
                // but the last must name a JSON object one level down.
                parmaArray.forEachIndexed { index, key ->
                    if (index != parmaArray.size - 1) {
                        if (!resultObject.has(key)) {
                            return@launch
                        }
                        resultObject = resultObject.getJSONObject(key)
                    } else {

                        // Boxed numeric, boolean and string types are read straight from
                        // JSONObject.get. Because T is reified, the cast is checked against T's
                        // class, so a leaf of another class throws ClassCastException, which the
                        // catch passes to blockOnError.
                        if (T::class.java == Int::class.javaObjectType
                                || T::class.java == Long::class.javaObjectType
                                || T::class.java == Double::class.javaObjectType
                                || T::class.java == Boolean::class.javaObjectType
                                || T::class.java == String::class.java) {
                            blockOnResult(resultObject.get(key) as T)
                        } else {
                            val jsonObj = resultObject.getJSONObject(key)
                            // Any other T needs a JSON object at the leaf; otherwise getJSONObject
                            // throws and the error goes to blockOnError. Gson gets only the raw
                            // class, so it does not know T's generic arguments.
                            val r = Gson().fromJson(jsonObj.toString(), T::class.java)
                            blockOnResult(r)
                        }
                    }
                }
            } catch (e: Exception) {
                ExceptionHandler.handle(e)
                blockOnError(e)
            }
        }
    }

    /**
     * 已废弃, 必须强制区分对象和list泛型
     * 改为使用getConfig代替, java和kotlin都可以使用
     */
    @Deprecated("已废弃, 必须强制区分对象和list泛型. 改为使用getConfig代替, java和kotlin都可以使用")
    fun <T : Any> getJavaObjectConfig(clazz: Class<T>, strParam: String, blockOnResult: ((T) -> Any), blockOnError: (Exception) -> Any, isGetDefaultParam: Boolean = false) {
        // Builds the request and walks the response the same way as the inline getConfig, but
        // takes the class as a parameter so that Java callers can use it.
        if (!strParam.contains("-")) {
            throw IllegalArgumentException()
        }
        val parmaArray = strParam.split("-")
        val paramJsonMap: MutableMap<String, Any> = HashMap()
        var paramJsonItemMap: MutableMap<String, Any> = paramJsonMap
        parmaArray.forEachIndexed { index, key ->
            val sonJsonItemMap: MutableMap<String, Any> = HashMap()
            if (index == parmaArray.size - 1) {
                paramJsonItemMap[key] = "?"
            } else {
                if (index == 0) {
                    paramJsonItemMap = paramJsonMap
                }
                paramJsonItemMap[key] = sonJsonItemMap
                paramJsonItemMap = sonJsonItemMap
            }
        }
        val reqMap: MutableMap<String, Any> = HashMap()
        reqMap["OPERATION"] = "GET"
        reqMap["MODULE"] = "CONFIGMODEL"
        reqMap["PARAMETER"] = paramJsonMap
        val cmd = Gson().toJson(reqMap)
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {

            val response = if (!isGetDefaultParam) generalImpl.getMDVRConfig(cmd)
            else generalImpl.getMDVRDefaultConfig(cmd)
            val responseStr = response.responseStr
            try {
                // Here too, an empty response or a missing intermediate key returns without
                // calling either callback.
                if (TextUtils.isEmpty(responseStr)) return@launch
                var resultObject = JSONObject(responseStr)

                parmaArray.forEachIndexed { index, key ->
                    if (index != parmaArray.size - 1) {
                        if (!resultObject.has(key)) {
                            return@launch
                        }
                        resultObject = resultObject.getJSONObject(key)
                    } else {

                        if (clazz == Int::class.javaObjectType
                                || clazz == Long::class.javaObjectType
                                || clazz == Double::class.javaObjectType
                                || clazz == Boolean::class.javaObjectType
                                || clazz == String::class.java) {
                            // T is erased in this non-inline method, so this cast is unchecked: a
                            // leaf of the wrong class fails only where the callback uses the
                            // value.
                            blockOnResult(resultObject.get(key) as T)
                        } else {
                            // Non-primitive classes need a JSON object at the leaf, which Gson
                            // parses with the raw class.
                            val jsonObj = resultObject.getJSONObject(key)
                            val r = Gson().fromJson(jsonObj.toString(), clazz)
                            blockOnResult(r)
                        }
                    }
                }
            } catch (e: Exception) {
                ExceptionHandler.handle(e)
                blockOnError(e)
            }
        }
    }

    /**
     * 已废弃, 必须强制区分对象和list泛型
     * 改为使用getConfig代替, java和kotlin都可以使用
     */
    @Deprecated("已废弃, 必须强制区分对象和list泛型. 改为使用getConfig代替, java和kotlin都可以使用")
    fun <T> getJavaListConfig(itemClazz: Class<T>, strParam: String, blockOnResult: ((List<@JvmSuppressWildcards T>) -> Any),
                              blockOnError: (Exception) -> Any, isGetDefaultParam: Boolean = false) {
        if (!strParam.contains("-")) {
            throw IllegalArgumentException()
        }
        // Builds the same GET envelope as the other getters; only the handling of the leaf
        // differs.
        val parmaArray = strParam.split("-")
        val paramJsonMap: MutableMap<String, Any> = HashMap()
        var paramJsonItemMap: MutableMap<String, Any> = paramJsonMap
        parmaArray.forEachIndexed { index, key ->
            val sonJsonItemMap: MutableMap<String, Any> = HashMap()
            if (index == parmaArray.size - 1) {
                paramJsonItemMap[key] = "?"
            } else {
                if (index == 0) {
                    paramJsonItemMap = paramJsonMap
                }
                paramJsonItemMap[key] = sonJsonItemMap
                paramJsonItemMap = sonJsonItemMap
            }
        }
        val reqMap: MutableMap<String, Any> = HashMap()
        reqMap["OPERATION"] = "GET"
        reqMap["MODULE"] = "CONFIGMODEL"
        reqMap["PARAMETER"] = paramJsonMap
        val cmd = Gson().toJson(reqMap)
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            // Logs the current thread's name on every call, which shows that the block runs on the
            // executor's thread.
            KLog.e("ai", "getJavaListConfig launch current name ${Thread.currentThread().name}")
            val response = if (!isGetDefaultParam) generalImpl.getMDVRConfig(cmd)
            else generalImpl.getMDVRDefaultConfig(cmd)
            val responseStr = response.responseStr


            try {
                if (TextUtils.isEmpty(responseStr)) return@launch
                var resultObject = JSONObject(responseStr)

                parmaArray.forEachIndexed { index, key ->
                    if (index != parmaArray.size - 1) {
                        if (!resultObject.has(key)) {
                            return@launch
                        }
                        resultObject = resultObject.getJSONObject(key)
                    } else {
                        // The leaf must be a JSON array; otherwise getJSONArray throws and the
                        // error reaches blockOnError. An empty array gives an empty list.
                        val jsonArray = resultObject.getJSONArray(key)
                        val arrayOfL = ArrayList<T>()
                        for (i in 0 until jsonArray.length()) {
                            // The class test is repeated for each element. Boxed and String items
                            // are copied as they are with an unchecked cast; every other item must
                            // be a JSON object, which Gson parses with itemClazz.
                            if (itemClazz == Int::class.javaObjectType
                                    || itemClazz == Long::class.javaObjectType
                                    || itemClazz == Double::class.javaObjectType
                                    || itemClazz == Boolean::class.javaObjectType
                                    || itemClazz == String::class.java) {
                                arrayOfL.add(jsonArray.get(i) as T)
                            } else {
                                val jsonObj = jsonArray.getJSONObject(i)
                                arrayOfL.add(Gson().fromJson(jsonObj.toString(), itemClazz))
                            }
                        }
                        // The list is delivered only after every element has been converted. If
                        // one element fails, the whole call goes to blockOnError and no partial
                        // list is passed on.
                        blockOnResult(arrayOfL)
                    }
                }
            } catch (e: Exception) {
                ExceptionHandler.handle(e)
                blockOnError(e)
            }

        }
    }

    /**
     * Writes one value: the nested map holds entity at the leaf instead of "?". blockOnResult
     * receives the Int returned by setMDVRConfig and runs on the executor's thread.
     */
    fun setConfig(strParam: String, entity: Any, blockOnResult: ((Int) -> Any)) {
        if (!strParam.contains("-")) {
            throw IllegalArgumentException()
        }
        val parmaArray = strParam.split("-")
        val paramJsonMap: MutableMap<String, Any> = HashMap()
        var paramJsonItemMap: MutableMap<String, Any> = paramJsonMap
        parmaArray.forEachIndexed { index, key ->
            val sonJsonItemMap: MutableMap<String, Any> = HashMap()
            // Example: "A-B" with entity 5 gives {"A":{"B":5}}. An object entity is serialized by
            // Gson into a nested JSON object.
            if (index == parmaArray.size - 1) {
                paramJsonItemMap[key] = entity
            } else {
                if (index == 0) {
                    paramJsonItemMap = paramJsonMap
                }
                paramJsonItemMap[key] = sonJsonItemMap
                paramJsonItemMap = sonJsonItemMap
            }
        }

        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {
            // Unlike the getters, the set command is the bare nested map, with no OPERATION,
            // MODULE or PARAMETER envelope. There is no try, so an exception thrown here skips
            // blockOnResult.
            val sendControlCmd = generalImpl.setMDVRConfig(Gson().toJson(paramJsonMap))
            blockOnResult(sendControlCmd)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the MainScope job. Blocks not yet started on the executor never run.
        // Cancellation is cooperative and these blocks have no suspension points, so a block
        // already inside the device call carries on through to its callback.
        cancel()
    }


    /**
     * The getter to use from both Java and Kotlin. The TypeReference carries the full target type,
     * generic arguments included, and that type decides how the leaf is read. Unlike the
     * deprecated getters, this one reports every early exit through blockOnError.
     */
    fun <T> getConfig(typeReference: TypeReference<T>, strParam: String, blockOnResult: ((T) -> Any), blockOnError: (Exception) -> Any, isGetDefaultParam: Boolean = false) {
        if (!strParam.contains("-")) {
            throw IllegalArgumentException()
        }
        val parmaArray = strParam.split("-")
        val paramJsonMap: MutableMap<String, Any> = HashMap()
        var paramJsonItemMap: MutableMap<String, Any> = paramJsonMap
        parmaArray.forEachIndexed { index, key ->
            val sonJsonItemMap: MutableMap<String, Any> = HashMap()
            if (index == parmaArray.size - 1) {
                paramJsonItemMap[key] = "?"
            } else {
                if (index == 0) {
                    paramJsonItemMap = paramJsonMap
                }
                paramJsonItemMap[key] = sonJsonItemMap
                paramJsonItemMap = sonJsonItemMap
            }
        }
        val reqMap: MutableMap<String, Any> = HashMap()
        reqMap["OPERATION"] = "GET"
        reqMap["MODULE"] = "CONFIGMODEL"
        reqMap["PARAMETER"] = paramJsonMap
        val cmd = Gson().toJson(reqMap)
        launch(Constant.mSingleExecutorServiceToGetConfig.asCoroutineDispatcher()) {

            val response = if (!isGetDefaultParam) generalImpl.getMDVRConfig(cmd)
            else generalImpl.getMDVRDefaultConfig(cmd)

            val responseStr = response.responseStr

            // This check is outside the try, so the error goes to blockOnError without passing
            // through ExceptionHandler.handle.
            if (TextUtils.isEmpty(responseStr)) {
                blockOnError(Exception("result is empty"))
                return@launch
            }
            try {
                var resultObject = JSONObject(responseStr)

                Log.i(TAG, "getCommonConfig: referenceType " + typeReference.type + " class ${typeReference.type.javaClass}")

                // rawClass stays null for type variables, wildcards, generic arrays and unknown
                // Type kinds. Apart from generic arrays, these all reach the Gson object path.
                var rawClass: Class<*>? = null

                if (typeReference.type is Class<*>) {
                    Log.i(TAG, "getCommonConfig: referenceType is class")
                    rawClass = typeReference.type as Class<*>
                } else if (typeReference.type is ParameterizedType) {
                    Log.i(TAG, "getCommonConfig: referenceType is ParameterizedType")
                    // For a parameterized type such as List<Foo>, the raw class List decides the
                    // branch below, while Gson still receives the full type including Foo.
                    rawClass = (typeReference.type as ParameterizedType).rawType as Class<*>
                } else if (typeReference.type is TypeVariable<*>) {
                    Log.i(TAG, "getCommonConfig: referenceType is TypeVariable")
                } else if (typeReference.type is WildcardType) {
                    Log.i(TAG, "getCommonConfig: referenceType is WildcardType")
                } else if (typeReference.type is GenericArrayType) {
                    Log.i(TAG, "getCommonConfig: referenceType is GenericArrayType")
                } else {
                    Log.i(TAG, "getCommonConfig: referenceType is ${typeReference.type.javaClass}")
                }

                // Walks the response like the deprecated getters do, but reports a missing
                // intermediate key as "key <name> not found" before ending the coroutine.
                parmaArray.forEachIndexed { index, key ->
                    if (index != parmaArray.size - 1) {
                        if (!resultObject.has(key)) {
                            blockOnError(Exception("key $key not found"))
                            return@launch
                        }
                        resultObject = resultObject.getJSONObject(key)
                    } else {

                        // && binds tighter than ||, so this is true when rawClass is List or any
                        // List implementation, or when the type is a generic array. In those cases
                        // the leaf must be a JSON array.
                        if (rawClass != null && List::class.java.isAssignableFrom(rawClass) || rawClass == List::class.java || rawClass == ArrayList::class.java
                                || typeReference.type is GenericArrayType) {
                            val jsonArray = resultObject.getJSONArray(key)
                            // Gson gets the full type, so the items of a List<Foo> become Foo
                            // objects rather than generic maps.
                            val r = Gson().fromJson<T>(jsonArray.toString(), typeReference.type)
                            blockOnResult(r)

                        } else {
                            if (rawClass == Int::class.javaObjectType || rawClass == Long::class.javaObjectType
                                    || rawClass == Double::class.javaObjectType || rawClass == Boolean::class.javaObjectType
                                    || rawClass == String::class.java) {
                                // This cast is unchecked because T is erased, so the value keeps
                                // whatever class org.json produced for it.
                                blockOnResult(resultObject.get(key) as T)
                            } else {

                                // Every other type, including those that left rawClass null, needs
                                // a JSON object at the leaf.
                                val jsonObj = resultObject.getJSONObject(key)
                                val r = Gson().fromJson<T>(jsonObj.toString(), typeReference.type)
                                blockOnResult(r)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Failed leaf lookups and Gson errors end up here: the exception goes to
                // ExceptionHandler.handle first, then to blockOnError.
                ExceptionHandler.handle(e)
                blockOnError(e)
            }
        }
    }
}
