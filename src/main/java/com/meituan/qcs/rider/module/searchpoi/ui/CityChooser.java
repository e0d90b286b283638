/*
 * Callback contract through which a chosen city is handed to its host screen.
 */
package com.meituan.qcs.rider.module.searchpoi.ui;

import com.meituan.qcs.r.module.searchpoi.model.City;

public interface CityChooser {

    void chooseCity(City city);
}
