/*
 * Gathers small static helpers that each perform one side effect and then return a value built
 * from other arguments rather than from that effect. They cover protobuf varint sizing, labelled
 * reads from an H.264 CAVLCReader, HashMap and ArrayList inserts, OkHttp request-body building,
 * LiveData failure posting, error logging and AspectJ join-point creation. Several helpers pass
 * straight through to another, for example logError to logErrorMessage and postWithMessage to
 * postFailure. None of the helpers keep state.
 */
package com.daltafen.guitar_android.page.user;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.model.BaseFailed;
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;
import com.googlecode.mp4parser.h264.read.CAVLCReader;
import com.mp4parser.iso14496.part15.AvcConfigurationBox;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Flow;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Path;

import org.mp4parser.aspectj.lang.JoinPoint;
import org.mp4parser.aspectj.runtime.reflect.Factory;

/**
 * Worked examples: sumUInt32Size(300, 1, 2, 3) is 2 + 6 = 8, since 300 needs two varint bytes.
 * appendCharToList('a', list, 4, 5) adds "a" and returns 9. putMapEntry stores num→i and returns
 * i2, not the old value. readUeByKey and readBoolByKey label the read as str + i + str2, so
 * ("ref", 2, "_flag") reads "ref2_flag". putRequestBody stores str under str2 with mediaType and
 * returns the parse of str3. postFailure posts with postValue, so it can be called off the main
 * thread, then returns a new builder seeded with str.
 */
public abstract class UserUtils{public static int appendCharToList(char aChar,ArrayList arrayList,int i,int i2){arrayList.add(String.valueOf(aChar));return i+i2;}public static int sumUInt32Size(int i,int i2,int i3,int i4){return CodedOutputStream.computeUInt32SizeNoTag(i)+i2+i3+i4;}public static int readUeByKey(String str,int i,String str2,CAVLCReader cAVLCReader)throws IOException{return cAVLCReader.readUE(new StringBuilder(str).append(i).append(str2).toString());}public static Integer putMapEntry(int i,HashMap<Integer,Integer> map,Integer num,int i2){map.put(num,i);return i2;}public static String appendErrorMessage(Throwable th,StringBuilder sb){sb.append(th.getMessage());return sb.toString();}public static String concatPath(Path path,String str){return new StringBuilder(str).append(path).toString();}public static StringBuilder postFailure(MutableLiveData mutableLiveData,BaseFailed baseFailed,String str){mutableLiveData.postValue(baseFailed);return new StringBuilder(str);}public static MediaType putRequestBody(MediaType mediaType,String str,HashMap hashMap,String str2,String str3){hashMap.put(str2,RequestBody.create(mediaType,str));return MediaType.parse(str3);}public static JoinPoint makeJoinPoint(int i,JoinPoint.StaticPart staticPart,AvcConfigurationBox avcConfigurationBox,AvcConfigurationBox avcConfigurationBox2){return Factory.makeJP(staticPart,avcConfigurationBox,avcConfigurationBox2,Integer.valueOf(i));}public static void logErrorMessage(StringBuilder sb,Throwable th,String str){sb.append(th.getMessage());Log.e(str,sb.toString());}public static void logError(StringBuilder sb,Throwable th,String str){logErrorMessage(sb,th,str);}public static StringBuilder postWithMessage(MutableLiveData<BaseFailed> mutableLiveData,BaseFailed baseFailed,String str){return postFailure(mutableLiveData,baseFailed,str);}public static void rejectSubscriber(Flow.Subscriber subscriber){throw null;}public static boolean readBoolByKey(String str,int i,String str2,CAVLCReader cAVLCReader)throws IOException{return cAVLCReader.readBool(new StringBuilder(str).append(i).append(str2).toString());}}
