/*
 * Turns a JSON text-recognition result into plain text. fastjson maps the JSON onto
 * ImagRecordResult, then both methods walk regions, lines and words in order and append each
 * word's text. The two methods differ only in the separator they put between words.
 */
package com.zenlevel.fyqnw.Utils;

import com.alibaba.fastjson.JSON;
import com.zenlevel.fyqnw.constant.models.ImagRecordResult;

import java.util.List;

public class ImagRecordUtils {
    /**
     * Appends a space after every word, so the words "Hello" and "world" yield "Hello world " with
     * a trailing space. Line and region boundaries add nothing extra. Every list level must be
     * present, because the loops do not check for null.
     */
    public static String doImagRecordResultToString(String string){
        StringBuffer stringBuffer=new StringBuffer("");
        ImagRecordResult imagRecordResult= JSON.parseObject(string, ImagRecordResult.class);
        List<ImagRecordResult.RegionsBean> list=imagRecordResult.getRegions();
        for (ImagRecordResult.RegionsBean region:list){
            List<ImagRecordResult.RegionsBean.LinesBean> lines=region.getLines();
            for (ImagRecordResult.RegionsBean.LinesBean line:lines){
                List<ImagRecordResult.RegionsBean.LinesBean.WordsBean> words=line.getWords();
                for (ImagRecordResult.RegionsBean.LinesBean.WordsBean word:words){
                    stringBuffer.append(word.getText());
                    stringBuffer.append(" ");
                }

            }
        }
        return stringBuffer.toString();
    }
    /**
     * Joins words with no separator at all, so "Hello" and "world" yield "Helloworld", even across
     * different lines or regions.
     */
    public static String doImagRecordResultToString1(String string){
        StringBuffer stringBuffer=new StringBuffer("");
        ImagRecordResult imagRecordResult= JSON.parseObject(string, ImagRecordResult.class);
        List<ImagRecordResult.RegionsBean> list=imagRecordResult.getRegions();
        for (ImagRecordResult.RegionsBean region:list){
            List<ImagRecordResult.RegionsBean.LinesBean> lines=region.getLines();
            for (ImagRecordResult.RegionsBean.LinesBean line:lines){
                List<ImagRecordResult.RegionsBean.LinesBean.WordsBean> words=line.getWords();
                for (ImagRecordResult.RegionsBean.LinesBean.WordsBean word:words){
                    stringBuffer.append(word.getText());
                }

            }
        }
        return stringBuffer.toString();
    }
}
