/*
 * Stores and reads image records in the Image_information table through DbHelp, with each
 * ImageEntity field mapped to one column. The methods that read or write open the database, do
 * their work and then close the connection. Saves use replace, so saving an entity whose name is
 * already stored overwrites that row.
 */
package com.example.yiqi_kaluo.aqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.yiqi_kaluo.entity.ImageEntity;
import com.example.yiqi_kaluo.util.ValidateUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageSqlite {
    private DbHelp dbHelp;


    public ImageSqlite(Context context) {

        dbHelp = new DbHelp(context);
    }

  //save image

    public void save(ImageEntity image) {
        SQLiteDatabase db = dbHelp.getWritableDatabase();
        ContentValues cv = imageToContentValue(image);
        db.replace("Image_information", null, cv);
        closeDB(db);

    }
//save image
        public void saveList(List<ImageEntity> images) {
        SQLiteDatabase db = dbHelp.getWritableDatabase();
        for (ImageEntity image : images) {
        ContentValues cv = imageToContentValue(image);
        db.replace("Image_information", null, cv);
        }
        closeDB(db);

        }

private ContentValues imageToContentValue(ImageEntity image) {
        ContentValues cv = new ContentValues();
        cv.put("saveDir", image.getSaveDir());
        cv.put("imgName", image.getImgName());
        cv.put("address", image.getAddress());
        // The entity's type is stored in the column imageType, whose name differs from the
        // getter's.
        cv.put("imageType", image.getType());
        cv.put("typeNo", image.getTypeNo());

        return cv;
        }

// find image
public List<ImageEntity> getAllImage() {
        List<ImageEntity> images = new ArrayList<ImageEntity>();
        SQLiteDatabase db = dbHelp.getReadableDatabase();
        // No ordering is requested, so rows come back in whatever order SQLite returns them.
        Cursor cursor = db.rawQuery("select * from Image_information", null);
        while (cursor.moveToNext()) {
        images.add(cursorToImage(cursor));
        }
        closeCursor(cursor);
        closeDB(db);
        return images;
        }
private ImageEntity cursorToImage(Cursor cursor) {
        ImageEntity image = new ImageEntity();
        // Columns are looked up by name, so this matches the DbHelp schema whatever the column
        // order is.
        image.setSaveDir(cursor.getString(cursor.getColumnIndex("saveDir")));
        image.setImgName(cursor.getString(cursor.getColumnIndex("imgName")));
        image.setAddress(cursor.getString(cursor.getColumnIndex("address")));
        image.setType(cursor.getString(cursor.getColumnIndex("imageType")));
        image.setTypeNo(cursor.getString(cursor.getColumnIndex("typeNo")));

        return image;
        }
//delete image
public void deleteImage(List<ImageEntity> images) {
        SQLiteDatabase db = dbHelp.getWritableDatabase();
        for (ImageEntity image : images) {
        // Each entity is first looked up by name, and the delete then uses the name from the
        // stored row.
        ImageEntity oldimage = get(image.getImgName());
        if (!ValidateUtil.isNull(oldimage)) {
        db.delete("Image_information", "imgName=?",
        new String[]{oldimage.getImgName()});
        }

        }
        closeDB(db);

        }


    /**
     * Deletes by the given entity's name without a prior lookup; a name with no matching row
     * deletes nothing.
     */
    public void delthis(ImageEntity image){
        SQLiteDatabase db = dbHelp.getWritableDatabase();
        if (!ValidateUtil.isNull(image)) {
            db.delete("Image_information", "imgName=?",
                    new String[]{image.getImgName()});
        }

        closeDB(db);
    }

    /**
     * When no row matches, a new empty ImageEntity is returned rather than null.
     */
    public ImageEntity get(String id) {
        SQLiteDatabase db = dbHelp.getReadableDatabase();
        ImageEntity image = new ImageEntity();
        Cursor cursor = db.rawQuery(
                "select * from Image_information where imgName=?",
                new String[]{id});
        if (cursor.moveToFirst()) {
            image = cursorToImage(cursor);
        }
        closeCursor(cursor);
        return image;
    }


    public void closeCursor(Cursor cursor) {
        cursor.close();
    }


    public void closeDB(SQLiteDatabase db) {
        db.close();
    }

}
