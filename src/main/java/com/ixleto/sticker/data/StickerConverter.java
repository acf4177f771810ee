/*
 * Lets greenDAO store a sticker list in a single text column by turning it into JSON with Gson and
 * back. A null value maps to null in both directions.
 */
package com.ixleto.sticker.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 贴纸转换
 */
public class StickerConverter implements PropertyConverter<List<Sticker>, String> {

  @Override
  public List<Sticker> convertToEntityProperty(String databaseValue) {
    if (databaseValue == null) {
      return null;
    }
    try {
      Gson gson = new Gson();
      // The TypeToken keeps the List<Sticker> element type, which a plain List class would lose to
      // erasure.
      List<Sticker> stickers = gson.fromJson(databaseValue, new TypeToken<List<Sticker>>() {}.getType());
      return stickers;
    } catch (Exception e) {
      return null;
    }
  }

  @Override
  public String convertToDatabaseValue(List<Sticker> entityProperty) {
    if (entityProperty == null) {
      return null;
    }

    Gson gson = new Gson();
    return gson.toJson(entityProperty);
  }
}
