/*
 * Tracks which cell and LBS dictionary files are downloaded and which are recorded as installed,
 * and starts or resumes their downloads. Downloaded state comes from the .scel files in two
 * directories taken from Environment, which is initialised on demand when the path it supplies is
 * null. Installed state is one string of names joined by semicolons, kept in SettingManager. The
 * getUseful methods intersect these two sources, and the add, delete and set methods rewrite the
 * stored LBS string. downloadDictFile reuses an active or paused BackgroundService request for the
 * same URL before it builds a new controller and request.
 */
package com.sohu.inputmethod.engine;

import android.content.Context;
import android.text.TextUtils;

import com.sohu.inputmethod.internet.BackgroundService;
import com.sohu.inputmethod.internet.DictFileDownloadController;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.internet.Request;
import com.sohu.inputmethod.settings.SettingManager;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;

public class DictUtil
{
    private static final String TAG = "DictUtil";

    /**
     * Used both to split and to join the stored installed-name strings; the strings written by
     * this class never end with it.
     */
    public static final String CELL_INSTALLED_SPLITED = ";";
    /**
     * deleteOldVersionDict removes a file from Environment.CELL_BIN_PATH only when its name ends
     * in .bin and exactly equals one of these entries.
     */
    public static final String[] OLD_VERSION_DICT =
    {
        "sgim_ndata.bin",
        "sgim_smile.bin",
        "sgim_sw_sys.bin",
        "sgim_tb.bin",
        "sgim_ui.bin",
        "sys_en.bin",
        "trid.bin",
        "trid_to_sim.bin",
        "rand.bin",
        "sgim_splt.bin",
        "sgim_pred.bin",
        "sgim_bigram.bin",
        "sgim_cagram.bin",
        "sgim_sw_ts.bin",
        "sgim_um.bin",
        "sgim_asso_trigger.bin",
        "sgim_tam.bin",
        "sgim_abg.bin",
        "sgim_shw.bin",
        "sgim_zly.bin",
        "sgim_uc.bin",
        "sgim_ucd.bin",        
        "sgim_bc.bin",      
        "sgim_bcd.bin",
        "sgim_wb.bin",
        "sgim_bsa.bin",
        "sgim_aa.bin",
        "sgim_em.bin"
    };
    
    private static final boolean DEBUG = false;
    
    private static void LOGD(String index)
    {
    }

    /**
     * Compared with equals to mean that nothing is installed, and returned by
     * getLBSListCoverOldVersion when there is nothing to carry over.
     */
    private static final String EMPTY_CELL_INSTALLED = "";
    
    public static final int PROGRESS_REFRESH_GAP = 10 * 1000;
    
    public static final int DICT_STATUS_NEED_DOWNLOAD = 1;
    public static final int DICT_STATUS_DOWNLOADING = 2;
    public static final int DICT_STATUS_DOWNLOADED = 3;
    
    public static final int DICT_TYPE_CELL_DICT = 1;
    public static final int DICT_TYPE_LBS_DICT = 2;
    
    /**
     * Returns the base names of the .scel files in the cell dictionary directory, each mapped to
     * itself so callers can use containsKey as a set lookup. Returns null when the directory is
     * missing or is not a directory, and an empty map when it holds no .scel files.
     */
    public static HashMap<String, String> getDownloadedCellDictMap(Context context)
    {
        if(Environment.CELL_DICT_PATH == null)
        {
            Environment.initInstance(context);
        }
        File downloadedFileDir = new File(Environment.CELL_DICT_PATH);
        if (downloadedFileDir.exists() && downloadedFileDir.isDirectory())
        {
            final HashMap<String, String> downloadedMap = 
                new HashMap<String, String>();
            
            // The filter is used only to fill the map as a side effect; the array that list
            // returns is discarded.
            downloadedFileDir.list(new FilenameFilter()
            {
                @Override
                public boolean accept(File dir, String filename)
                {
                    if(filename != null && filename.endsWith(".scel"))
                    {
                        // Cuts at the last .scel, so "food.scel" becomes "food".
                        String filesName = 
                            filename.substring(0, filename.lastIndexOf(".scel")); 

                        downloadedMap.put(filesName, filesName);
                        return true;
                    }
                    return false;
                }
            });
            
            return downloadedMap;
        }
        return null;
    }
    
    /**
     * Returns the stored cell names that also exist on disk; for example, stored "a;b;c" with only
     * a.scel and c.scel present gives {a, c}. Never returns null: an empty stored string, a
     * missing directory or no overlap each yield an empty map.
     */
    public static HashMap<String, String> getUsefulCellDictMap(Context context)
    {
        String[] installedString = null;
        String installed = SettingManager.getInstance(context).getCellInstalledItem();
        if(null != installed && !installed.equals(EMPTY_CELL_INSTALLED))
        {
            installedString = installed.split(CELL_INSTALLED_SPLITED);
        }

        HashMap<String, String> downloadedCellDictMap = DictUtil.getDownloadedCellDictMap(context);
        
        HashMap<String, String> downloadCellDictMap = new HashMap<String, String>();
        downloadCellDictMap.clear();
        
        if((installedString != null && installedString.length > 0) && 
            (downloadedCellDictMap != null && downloadedCellDictMap.size() > 0))
        {
            String oneDictName = null;
            for(int i = 0; i < installedString.length; ++i)
            {
                oneDictName = installedString[i];
                // Skips empty pieces such as the one split keeps for a leading separator; ";a"
                // splits into "" and "a".
                if(!TextUtils.isEmpty(oneDictName) && downloadedCellDictMap.containsKey(oneDictName))
                {
                    downloadCellDictMap.put(oneDictName, oneDictName);
                }
            }
        }
        return downloadCellDictMap;
    }
    
    /**
     * Does the same scan as getDownloadedCellDictMap but over Environment.HOT_CELL_DICT_PATH. It
     * leaves out any file whose name contains privilege_dict or starts with hotcell_dict, so those
     * files never count as downloaded LBS dictionaries.
     */
    public static HashMap<String, String> getDownloadedLBSDictMap(Context context)
    {
        if(Environment.HOT_CELL_DICT_PATH == null)
        {
            Environment.initInstance(context);
        }
        File downloadedLBSFileDir = new File(Environment.HOT_CELL_DICT_PATH);
        if (downloadedLBSFileDir.exists() && downloadedLBSFileDir.isDirectory())
        {
            final HashMap<String, String> downloadedLBSMap = new HashMap<String, String>();
            
            downloadedLBSFileDir.list(new FilenameFilter()
            {
                @Override
                public boolean accept(File dir, String filename)
                {
                    if(filename != null && filename.endsWith(".scel") &&
                            !filename.contains("privilege_dict") && 
                            !filename.startsWith("hotcell_dict"))
                    {
                        String filesName = 
                            filename.substring(0, filename.lastIndexOf(".scel"));
                        downloadedLBSMap.put(filesName, filesName);
                        return true;
                    }
                    return false;
                }
            });
            return downloadedLBSMap;
        }
        return null;
    }

    /**
    * [Function Name]:  getDownloadedLBSDictList().<br/>
    * [Description]:    查询领域词库目录中已下载的词库名列表（去掉.scel后缀，
    *                   不含privilege_dict和hotcell_dict词库）.<br/>
    * [Parameters]:<br/>
    * @param context
    *
    * [Return Value]:   ArrayList<String>.<br/>
    *
    **/
    public static ArrayList<String> getDownloadedLBSDictList(Context context)
    {
        if(Environment.HOT_CELL_DICT_PATH == null)
        {
            Environment.initInstance(context);
        }
        
        final ArrayList<String> localOnlyDictList = new ArrayList<String>();
        
        File downloadedLBSFileDir = new File(Environment.HOT_CELL_DICT_PATH);
        // Only existence is checked. An absent directory gives an empty list, never null.
        if (!downloadedLBSFileDir.exists())
        {
            return localOnlyDictList;
        }
        
        downloadedLBSFileDir.list(new FilenameFilter()
        {
            @Override
            public boolean accept(File dir, String filename)
            {
                if(filename != null && filename.endsWith(".scel") &&
                        !filename.contains("privilege_dict") && 
                        !filename.startsWith("hotcell_dict"))
                {
                    String filesName = 
                        filename.substring(0, filename.lastIndexOf(".scel"));
                    localOnlyDictList.add(filesName);
                }
                // Rejecting every name keeps the array from list empty; the names are collected in
                // localOnlyDictList instead.
                return false;
            }
        });
        return localOnlyDictList;
    }
    
    /**
     * Builds the string that carries LBS dictionaries into the preference: the stored installed
     * string followed by every downloaded name. For example, stored "a" plus files b.scel and
     * c.scel gives "a;b;c". A name that is both stored and on disk appears twice, because nothing
     * removes duplicates. Returns the empty string when the flag is already set or no LBS file is
     * on disk.
     */
    public static String getLBSListCoverOldVersion(Context context)
    {
        // This method only reads the flag and never sets it, so repeated calls return the same
        // string until something else sets it.
        if (!SettingManager.getInstance(context).getHasCopyOldVersionLBSDictToPref())
        {
            StringBuilder installedLBSDictBuilder = new StringBuilder();
            
            ArrayList<String> localOnlyLBSDict = getDownloadedLBSDictList(context);
            
            if(localOnlyLBSDict != null && !localOnlyLBSDict.isEmpty())
            {
                String installedLBSDictCoverInDB = SettingManager.getInstance(context).getInstalledLBSDict();
                
                if(!TextUtils.isEmpty(installedLBSDictCoverInDB))
                {
                    installedLBSDictBuilder.append(installedLBSDictCoverInDB);
                    installedLBSDictBuilder.append(CELL_INSTALLED_SPLITED);
                }
                
                int listSize = localOnlyLBSDict.size();
                
                for(int i = 0; i < listSize; ++i)
                {
                    installedLBSDictBuilder.append(localOnlyLBSDict.get(i));
                    installedLBSDictBuilder.append(CELL_INSTALLED_SPLITED);
                }
                
                // Removes the separator appended after the last name. The builder is non-empty
                // here because the list had at least one entry.
                if(installedLBSDictBuilder.length() > 0)
                {
                    installedLBSDictBuilder.deleteCharAt(installedLBSDictBuilder.length() - 1);
                }
                String lbsDictToInstalled = installedLBSDictBuilder.toString();
                
                return lbsDictToInstalled;
            }
        }
        
        return EMPTY_CELL_INSTALLED;
    }

    //拆分细胞词库为已安装列表添加
    public static void addLBSDictToPref(Context context, String filenameExt)
    {
        //容错
        if(filenameExt != null)
        {
            // Appends filenameExt to the stored string unless a piece already equals it exactly.
            // Adding "b" to "a;b" leaves the string unchanged, while adding "c" gives "a;b;c".
            // With nothing stored, the name alone is written.
            String installedDict = SettingManager.getInstance(context).getInstalledLBSDict();
            if(!TextUtils.isEmpty(installedDict))
            {
                String[] installedList = installedDict.split(CELL_INSTALLED_SPLITED);
                boolean contains = false;
                int listLength = installedList.length;
                for(int i = 0; i < listLength; ++i)
                {
                    String filename = installedList[i];
                    if(filenameExt.equals(filename))
                    {
                        contains = true;
                        break;
                    }
                }
                if(contains)
                {
                    return;
                }
                SettingManager.getInstance(context).setInstalledLBSDict(installedDict + CELL_INSTALLED_SPLITED + filenameExt, false, true);
            }
            else
            {
                SettingManager.getInstance(context).setInstalledLBSDict(filenameExt, false, true);
            }
        }
    }
    
    //拆分细胞词库为已安装列表删除
    public static void deleteLBSDictFromPref(Context context, String filenameExt)
    {
        //容错
        if(filenameExt != null)
        {
            // Rebuilds the stored string without every piece equal to filenameExt; removing "b"
            // from "a;b;b;c" writes "a;c", and removing the only name writes the empty string.
            // Nothing is written when the stored string is empty.
            String installedDict = SettingManager.getInstance(context).getInstalledLBSDict();
            if(!TextUtils.isEmpty(installedDict))
            {
                String[] installedList = installedDict.split(CELL_INSTALLED_SPLITED);
                StringBuilder installedLBSDict = new StringBuilder();
                int listLength = installedList.length;
                for(int i = 0; i < listLength; ++i)
                {
                    String filename = installedList[i];
                    if(!filenameExt.equals(filename))
                    {
                        installedLBSDict.append(filename).append(CELL_INSTALLED_SPLITED);
                    }
                }
                //防止字符缓冲区越界
                if(installedLBSDict.length() > 0)
                {
                    installedLBSDict.deleteCharAt(installedLBSDict.length() - 1);
                }
                SettingManager.getInstance(context).setInstalledLBSDict(installedLBSDict.toString(), false, true);
            }
        }
    }
    
    /**
     * LBS counterpart of getUsefulCellDictMap: returns the stored names that also exist as files
     * in the LBS directory. It returns an empty map, never null, when nothing is stored, the
     * directory is missing or no names match.
     */
    public static HashMap<String, String> getUsefulLBSDictMap(Context context)
    {
        String[] installedString = null;
        String installed = SettingManager.getInstance(context).getInstalledLBSDict();
        if(null != installed && !installed.equals(EMPTY_CELL_INSTALLED))
        {
            installedString = installed.split(CELL_INSTALLED_SPLITED);
        }

        HashMap<String, String> downloadedLBSDictMap = DictUtil.getDownloadedLBSDictMap(context);
        HashMap<String, String> downloadLBSDictMap = new HashMap<String, String>();
        if(installedString != null && 
            (downloadedLBSDictMap != null))
        {
            for(int i = 0; i < installedString.length; ++i)
            {
                String installedName = installedString[i];
                //容错，防止installedName为空；
                if(!TextUtils.isEmpty(installedName) && downloadedLBSDictMap.containsKey(installedName))
                {
                    downloadLBSDictMap.put(installedName, installedName);
                }
            }
        }
        return downloadLBSDictMap;
    }
    
    /**
     * Turns stored names back into file names by appending .scel, so "a;b" gives [a.scel, b.scel].
     * It does not check that the files exist, and it keeps empty pieces, so ";a" yields ".scel"
     * and "a.scel".
     */
    public static ArrayList<String> getInstalledLBSDictList(Context context)
    {
        ArrayList<String> lbsDictList = new ArrayList<String>();
        
        String installedDictString = SettingManager.getInstance(context).getInstalledLBSDict();
        
        int allDictCount = 0;
        
        if(!TextUtils.isEmpty(installedDictString))
        {
            String[] installedDictArray = 
                installedDictString.split(CELL_INSTALLED_SPLITED);

            allDictCount = installedDictArray.length;
            for(int i = 0; i < allDictCount; ++i)
            {
                lbsDictList.add(installedDictArray[i] + ".scel");
                LOGD("The item installed : " + installedDictArray[i] + ".scel");
            }
        }
        
        return lbsDictList;
    }
    
    //将列表用分隔符拼接后保存为已安装领域词库
    public static void setInstalledLBSDict(ArrayList<String> localOnlyLBSDictList, Context context)
    {
        // Joins the names with no trailing separator, so [a, b, c] gives "a;b;c". The loop stops
        // one short, and the last name is appended on its own. An empty list stores the empty
        // string, and a null list throws at size().
        StringBuilder installedLBSDictBuilder = new StringBuilder();
        
        int localOnlyLBSDictSize = localOnlyLBSDictList.size();
        
        for(int i = 0; i < localOnlyLBSDictSize - 1; ++i)
        {
            installedLBSDictBuilder.append(localOnlyLBSDictList.get(i));
            installedLBSDictBuilder.append(CELL_INSTALLED_SPLITED);
        }
        if(localOnlyLBSDictSize > 0)
        {
            installedLBSDictBuilder.append(localOnlyLBSDictList.get(localOnlyLBSDictSize - 1));
        }
        
        SettingManager.getInstance(context).setInstalledLBSDict(installedLBSDictBuilder.toString(), false, true);
    }
    
    /**
     * Deletes the files in Environment.CELL_BIN_PATH that end in .bin and exactly match an
     * OLD_VERSION_DICT entry. Each path is built by joining the directory string and the name
     * directly, so CELL_BIN_PATH must end with a separator. Every exception, including one from a
     * null path, is caught and ignored.
     */
    public static void deleteOldVersionDict()
    {
         try
          {
            File fl = new File(Environment.CELL_BIN_PATH);

                  if (!fl.exists() || !fl.isDirectory())
                  {
                      return;
                  }

                  String[] files = fl.list(new FilenameFilter()
                  {
                	  @Override
                    public boolean accept(File dir, String filename)
                    {
                        LOGD("1 filename : " + filename);

                        if(filename.endsWith(".bin"))
                        {
                              return true;
                        }
                        else
                      {
                           return false;
                      }
                    }
                  });

                  // list returns null on an I/O error, and then nothing is deleted.
                  if (files != null)
                  {
                      int count = files.length;

                       for (int i = 0; i < count; i++)
                      {
                           for(int j = 0; j < OLD_VERSION_DICT.length; j++)
                         {
                            if((OLD_VERSION_DICT[j]).equals(files[i]))
                            {
                                String filePath = Environment.CELL_BIN_PATH + OLD_VERSION_DICT[j];
                                File file = new File(filePath);

                                  // The result of delete is ignored, so a file that cannot be
                                  // removed stays without any report.
                                  file.delete();
                            }
                         }
                      }

                   }

          } catch (Exception e)
          {
         }
    }

    /**
     * Returns the controller for downLoadUrl in one of three ways. If an active request for the
     * URL exists, its controller is resumed and given the new listener, path and type. Otherwise,
     * if no paused request exists, a new controller and request are built and posted. Otherwise
     * the paused request for the URL supplies its controller, which is bound to a freshly built
     * request and posted. Returns null when no paused request matches the URL, or when the
     * matching request has no work process.
     */
    public static DictFileDownloadController downloadDictFile(Context context, 
            String downLoadUrl, String dictName, String downloadPath, int dictType,
            DictFileDownloadController.DictFileDownloadListener downloadListener)
    {
        DictFileDownloadController dictFileDownloadController = null;

        // 100: request level, 13: download request id
        int requestIndex =
            BackgroundService.getInstance(context).findRequestWithSpecificUrl(
                    100, 
                    13, downLoadUrl);
        
        if (requestIndex == -1)
        {
            // A paused request at this level for any URL sends control into the resume branch; the
            // lookup by URL happens there.
            int pauseRequestIndex = BackgroundService.getInstance(context).findPauseRequest(100);

            if (pauseRequestIndex == -1)
            {
                LOGD("++++++++++++not find request , start download++++");
                dictFileDownloadController = new DictFileDownloadController();
                dictFileDownloadController.setDownloadListener(downloadListener);
                dictFileDownloadController.setDictDownloadPath(downloadPath);
                dictFileDownloadController.setDictType(dictType);
                
                Request request =
                    Request.Builder.build(100, dictName, downLoadUrl, 
                                        null, dictFileDownloadController, null, false);

                dictFileDownloadController.bindRequest(request);
                BackgroundService.getInstance(context).postMultiRequest(request);
            } else
            {
                LOGD("++++++++++++find request in pause request ++++");
                Request pauseRequest = BackgroundService.getInstance(context).getPauseRequestWithSpecificUrl(100, downLoadUrl);
                
                if(pauseRequest == null)
                {
                    return dictFileDownloadController;
                }

                if (pauseRequest.getWorkProcess() != null)
                {
                    // The cast expects the paused request's work process to be a
                    // DictFileDownloadController; any other type throws ClassCastException.
                    dictFileDownloadController = (DictFileDownloadController)pauseRequest.getWorkProcess();
                    if (dictFileDownloadController != null)
                    {
                        dictFileDownloadController.setDownloadListener(downloadListener);
                        dictFileDownloadController.setDictDownloadPath(downloadPath);
                        dictFileDownloadController.setDictType(dictType);
                        Request request =
                            Request.Builder.build(100, dictName, downLoadUrl, 
                                                null, dictFileDownloadController, null, false);
                        
                        dictFileDownloadController.bindRequest(request);
                        BackgroundService.getInstance(context).postMultiRequest(request);
                    }
                }
            }
        } else
        {
            LOGD("++++++++++++find request downloading ++++");
            Request controller = 
                BackgroundService.getInstance(context).getRequestWithSpecificUrl(100, 
                    13, downLoadUrl);
            // The active request is looked up again by URL to reach its controller; this branch
            // posts no new request.
            if (controller !=null)
            {
                if (controller.getWorkProcess() != null)
                {
                    LOGD("++++++++++++find controller not null ++++");
                    dictFileDownloadController = (DictFileDownloadController)controller.getWorkProcess();
                    if (dictFileDownloadController != null)
                    {
                        dictFileDownloadController.resumeDownload();
                        dictFileDownloadController.setDownloadListener(downloadListener);
                        dictFileDownloadController.setDictDownloadPath(downloadPath);
                        dictFileDownloadController.setDictType(dictType);
                    }
                }
            }
        }
        return dictFileDownloadController;
    }
    
}
