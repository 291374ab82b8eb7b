package com.pelvinex.cbp.sdk.facade.util;

import android.content.Context;

import com.pelvinex.cbp.sdk.facade.error.ReasonCode;
import com.pelvinex.cbp.sdk.facade.error.SDKErrorType;
import com.pelvinex.cbp.sdk.facade.exception.FileAccessException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Each instance maps to one file, named after the slot with a .dat suffix, inside a fixed
 * subdirectory of the app's files directory.
 */
public class StoreAndRetrieveKeys
{

   private static final String TAG = StoreAndRetrieveKeys.class.getSimpleName();

   private String filePath;
   private String directoryName;

   /**
    * Constructor for the class. Sets the filePath based on the context and the filename used
    * 
    * @param context
    *    Context of the Application
    * @param deviceSlotAsFilePath
    *    Name used for the file
    */
   public StoreAndRetrieveKeys(Context context, String deviceSlotAsFilePath)
   {
      // Both paths are computed once here. The context is not kept after construction.
      setFilePath(context, deviceSlotAsFilePath);
   }

   /**
    * Writes the data to the file.
    * 
    * @param data
    *    Data to write to the specified file.
    */
   public void writeToFile(byte[] data)
   {

      OutputStream outputStream = null;
      try
      {
         File dir = new File(directoryName);

         // Create the folder and then the file if they don't exist.
         if (!dir.exists())
         {
            // mkdir creates only the last level, which is enough because the parent is the app's
            // files directory.
            if (!dir.mkdir())
            {
               throw new FileAccessException(SDKErrorType.DIR_CREATE_EXCEPTION,ReasonCode.FILE_ACCESS_EXCEPTION);
            }
         }
         File file = new File(filePath);
         if (!file.exists())
         {
            if (!file.createNewFile())
            {
               throw new FileAccessException(SDKErrorType.FILE_CREATE_EXCEPTION,ReasonCode.FILE_ACCESS_EXCEPTION);
            }
         }
         // FileOutputStream truncates an existing file, so each write replaces the whole previous
         // content instead of appending.
         outputStream  = new FileOutputStream(file);
         outputStream .write(data);

      }
      catch (FileNotFoundException fe)
      {
         // FileNotFoundException is a subclass of IOException, so this catch must stay before the
         // IOException one.
         throw new FileAccessException(SDKErrorType.FILE_NOT_FOUND_EXCEPTION,ReasonCode.FILE_ACCESS_EXCEPTION, fe.getLocalizedMessage());
      }
      catch (IOException e)
      {
         throw new FileAccessException(SDKErrorType.FILE_IO_EXCEPTION,ReasonCode.FILE_ACCESS_EXCEPTION, e.getLocalizedMessage());
      }
      finally
      {
         // The stream is still null when directory or file creation failed, because those
         // exceptions come before it is opened.
         if (outputStream  != null)
         {
            try
            {
               outputStream .close();
            }
            catch (IOException e)
            {
               // Should never, never get here
               e.getLocalizedMessage();
            }
         }
      }

   }

   /**
    * Reads the data from the file specified by the filepath
    * 
    * @return returns the data in the file
    */
   public byte[] readFileToBytes()
   {
      File device = new File(filePath);
      // A missing file has length 0. Opening it then throws FileNotFoundException, which is
      // reported as FILE_NOT_FOUND_EXCEPTION.
      byte[] contents = new byte[(int) device.length()];
      InputStream inputStream  = null;
      try
      {
         inputStream  = new BufferedInputStream(new FileInputStream(device));
         inputStream .read(contents, 0, contents.length);
      }
      catch (FileNotFoundException fe)
      {
         throw new FileAccessException(SDKErrorType.FILE_NOT_FOUND_EXCEPTION,ReasonCode.FILE_ACCESS_EXCEPTION, fe.getLocalizedMessage());
      }
      catch (IOException e)
      {
         throw new FileAccessException(SDKErrorType.FILE_IO_EXCEPTION,ReasonCode.FILE_ACCESS_EXCEPTION, e.getLocalizedMessage());
      }
      finally
      {
         if (inputStream  != null)
         {
            try
            {
               inputStream .close();
            }
            catch (IOException e)
            {
               // Should never get here
               e.getLocalizedMessage();
            }
         }
      }
      return contents;
   }

   /**
    * Sets the file path to use a VisaCBPSDK folder in the files directory
    * 
    * @param context
    *    the application context
    * @param deviceSlotAsFilePath
    *    the name used for the file
    */
   private void setFilePath(Context context, String deviceSlotAsFilePath)
   {
      // directoryName ends with a separator, so plain concatenation is enough. For example, slot
      // "2" gives directoryName + "2.dat".
      this.directoryName = context.getFilesDir().getAbsolutePath() + "/VisaCBPSDK/";
      this.filePath = directoryName + deviceSlotAsFilePath + ".dat";
   }

   /**
    * Checks to see if the file exists
    * 
    * @return true if it exists, false otherwise
    */
   public boolean fileExists()
   {
      File file = new File(filePath);
      File dir = new File(directoryName);
      return dir.exists() && file.exists();
   }

   /**
    * Returns true when no file remains afterwards, whether it was deleted or already absent.
    * Failures give false and are not thrown. The directory itself is left in place.
    */
   public boolean deleteFile()
   {
      boolean result = false;
      try
      {
         if (fileExists())
         {
            File file = new File(filePath);
            if (file.delete())
            {
               result = true;
            }
         }
         else
         {
            // A missing file counts as success, so repeated calls keep returning true.
            result =  true;
         }
      }
      catch (Exception e)
      {
         new StringBuilder().append("SDK is unable to delete the file:").append(filePath).append(" ,")
            .append(e.getLocalizedMessage());
      }
      return result;
   }
}
