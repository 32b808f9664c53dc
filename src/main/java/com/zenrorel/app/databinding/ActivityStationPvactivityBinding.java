/*
 * Turns the activity_station_pvactivity layout into one object whose final fields hold its
 * weather, station-figure and title views. Control runs from inflate to bind to the private
 * constructor. bind looks up all thirty required ids under the root, and only when every lookup
 * succeeds does it build the binding, with the root cast to LinearLayout. The first id that finds
 * no view stops the lookups and becomes a NullPointerException naming that id, so a caller never
 * receives a binding with a null field.
 */
package com.zenrorel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrorel.app.R;
import com.zenrorel.app.view.TitleBar;

/**
 * Binding for activity_station_pvactivity, the PV station page. The six ranking rows are included
 * layouts that StationPVActivity reaches with findViewById, so they have no fields here.
 */
public final class ActivityStationPvactivityBinding implements ViewBinding {
  /**
   * bind casts the inflated root to LinearLayout, so the layout's top element must be one; getRoot
   * returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, these are set once by the constructor and are never null in a
   * binding that bind returned.
   */
  @NonNull
  public final ImageView ivWeatherIcon;

  @NonNull
  public final ImageView ivWeatherNext;

  @NonNull
  public final ImageView ivWeatherNextNext;

  /**
   * TitleBar is this app's own view class. The lookup returns whatever view carries the id, and
   * assigning it to a TitleBar variable casts it, so an element of another type fails with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * Most figures come as a Unit and Value pair of separate TextViews, such as this one and
   * tvCumulativeGenerationValue, so the number and its unit can be set independently.
   */
  @NonNull
  public final TextView tvCumulativeGenerationUnit;

  @NonNull
  public final TextView tvCumulativeGenerationValue;

  @NonNull
  public final TextView tvCumulativeIncomeUnit;

  @NonNull
  public final TextView tvCumulativeIncomeValue;

  /**
   * The fields ending in More are plain TextView references; nothing here attaches listeners, so
   * any click handling belongs to the code holding the binding.
   */
  @NonNull
  public final TextView tvCumulativeRankingMore;

  @NonNull
  public final TextView tvDailyGenerationUnit;

  @NonNull
  public final TextView tvDailyGenerationValue;

  @NonNull
  public final TextView tvDailyHoursRankingMore;

  @NonNull
  public final TextView tvDailyIncomeUnit;

  @NonNull
  public final TextView tvDailyIncomeValue;

  @NonNull
  public final TextView tvForecast;

  @NonNull
  public final TextView tvForecastSunday;

  @NonNull
  public final TextView tvHumidityUnit;

  @NonNull
  public final TextView tvHumidityValue;

  @NonNull
  public final TextView tvInstalledPowerUnit;

  @NonNull
  public final TextView tvInstalledPowerValue;

  /**
   * tvInverterCountValue is the one Value field with no matching Unit field.
   */
  @NonNull
  public final TextView tvInverterCountValue;

  @NonNull
  public final TextView tvIrradianceUnit;

  @NonNull
  public final TextView tvIrradianceValue;

  @NonNull
  public final TextView tvOperationIndicatorsMore;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvWeatherCondition;

  @NonNull
  public final TextView tvWeatherDate;

  @NonNull
  public final TextView tvWeatherLabel;

  @NonNull
  public final TextView tvWindSpeedUnit;

  @NonNull
  public final TextView tvWindSpeedValue;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * the parameter order must match the argument order of the call at the end of bind.
   */
  private ActivityStationPvactivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivWeatherIcon, @NonNull ImageView ivWeatherNext,
      @NonNull ImageView ivWeatherNextNext, @NonNull TitleBar titleBar,
      @NonNull TextView tvCumulativeGenerationUnit, @NonNull TextView tvCumulativeGenerationValue,
      @NonNull TextView tvCumulativeIncomeUnit, @NonNull TextView tvCumulativeIncomeValue,
      @NonNull TextView tvCumulativeRankingMore, @NonNull TextView tvDailyGenerationUnit,
      @NonNull TextView tvDailyGenerationValue, @NonNull TextView tvDailyHoursRankingMore,
      @NonNull TextView tvDailyIncomeUnit, @NonNull TextView tvDailyIncomeValue,
      @NonNull TextView tvForecast, @NonNull TextView tvForecastSunday,
      @NonNull TextView tvHumidityUnit, @NonNull TextView tvHumidityValue,
      @NonNull TextView tvInstalledPowerUnit, @NonNull TextView tvInstalledPowerValue,
      @NonNull TextView tvInverterCountValue, @NonNull TextView tvIrradianceUnit,
      @NonNull TextView tvIrradianceValue, @NonNull TextView tvOperationIndicatorsMore,
      @NonNull TextView tvTemperature, @NonNull TextView tvWeatherCondition,
      @NonNull TextView tvWeatherDate, @NonNull TextView tvWeatherLabel,
      @NonNull TextView tvWindSpeedUnit, @NonNull TextView tvWindSpeedValue) {
    this.rootView = rootView;
    this.ivWeatherIcon = ivWeatherIcon;
    this.ivWeatherNext = ivWeatherNext;
    this.ivWeatherNextNext = ivWeatherNextNext;
    this.titleBar = titleBar;
    this.tvCumulativeGenerationUnit = tvCumulativeGenerationUnit;
    this.tvCumulativeGenerationValue = tvCumulativeGenerationValue;
    this.tvCumulativeIncomeUnit = tvCumulativeIncomeUnit;
    this.tvCumulativeIncomeValue = tvCumulativeIncomeValue;
    this.tvCumulativeRankingMore = tvCumulativeRankingMore;
    this.tvDailyGenerationUnit = tvDailyGenerationUnit;
    this.tvDailyGenerationValue = tvDailyGenerationValue;
    this.tvDailyHoursRankingMore = tvDailyHoursRankingMore;
    this.tvDailyIncomeUnit = tvDailyIncomeUnit;
    this.tvDailyIncomeValue = tvDailyIncomeValue;
    this.tvForecast = tvForecast;
    this.tvForecastSunday = tvForecastSunday;
    this.tvHumidityUnit = tvHumidityUnit;
    this.tvHumidityValue = tvHumidityValue;
    this.tvInstalledPowerUnit = tvInstalledPowerUnit;
    this.tvInstalledPowerValue = tvInstalledPowerValue;
    this.tvInverterCountValue = tvInverterCountValue;
    this.tvIrradianceUnit = tvIrradianceUnit;
    this.tvIrradianceValue = tvIrradianceValue;
    this.tvOperationIndicatorsMore = tvOperationIndicatorsMore;
    this.tvTemperature = tvTemperature;
    this.tvWeatherCondition = tvWeatherCondition;
    this.tvWeatherDate = tvWeatherDate;
    this.tvWeatherLabel = tvWeatherLabel;
    this.tvWindSpeedUnit = tvWindSpeedUnit;
    this.tvWindSpeedValue = tvWindSpeedValue;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers can use layout
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root gets no layout
   * params from a parent and stays detached.
   */
  @NonNull
  public static ActivityStationPvactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the attach step calls
   * parent.addView on it directly.
   */
  @NonNull
  public static ActivityStationPvactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params, and inflate returns the
    // layout's own root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_station_pvactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing, the exception comes after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree that has these ids, not only one from inflate, and stops at the first
   * absent id in the order listed. Example: if tv_forecast is absent, the fourteen lookups before
   * it succeed, id is left at R.id.tv_forecast, and the exception names that id.
   */
  @NonNull
  public static ActivityStationPvactivityBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the failure path after it can still read the id of
    // the lookup that failed.
    int id;
    // The labelled block acts as a forward jump: each break goes straight to the error path, and
    // the block's only normal exit is the return at its end. The String local later named
    // missingId does not clash with this label, since Java keeps labels in a separate namespace.
    missingId: {
      // id is set before each lookup, not after, which is what makes it name the failing view when
      // a break fires.
      id = R.id.iv_weather_icon;
      ImageView ivWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherIcon == null) {
        break missingId;
      }

      id = R.id.iv_weather_next;
      ImageView ivWeatherNext = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherNext == null) {
        break missingId;
      }

      id = R.id.iv_weather_next_next;
      ImageView ivWeatherNextNext = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherNextNext == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_cumulative_generation_unit;
      TextView tvCumulativeGenerationUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCumulativeGenerationUnit == null) {
        break missingId;
      }

      id = R.id.tv_cumulative_generation_value;
      TextView tvCumulativeGenerationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCumulativeGenerationValue == null) {
        break missingId;
      }

      id = R.id.tv_cumulative_income_unit;
      TextView tvCumulativeIncomeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCumulativeIncomeUnit == null) {
        break missingId;
      }

      id = R.id.tv_cumulative_income_value;
      TextView tvCumulativeIncomeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCumulativeIncomeValue == null) {
        break missingId;
      }

      id = R.id.tv_cumulative_ranking_more;
      TextView tvCumulativeRankingMore = ViewBindings.findChildViewById(rootView, id);
      if (tvCumulativeRankingMore == null) {
        break missingId;
      }

      id = R.id.tv_daily_generation_unit;
      TextView tvDailyGenerationUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyGenerationUnit == null) {
        break missingId;
      }

      id = R.id.tv_daily_generation_value;
      TextView tvDailyGenerationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyGenerationValue == null) {
        break missingId;
      }

      id = R.id.tv_daily_hours_ranking_more;
      TextView tvDailyHoursRankingMore = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyHoursRankingMore == null) {
        break missingId;
      }

      id = R.id.tv_daily_income_unit;
      TextView tvDailyIncomeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyIncomeUnit == null) {
        break missingId;
      }

      id = R.id.tv_daily_income_value;
      TextView tvDailyIncomeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyIncomeValue == null) {
        break missingId;
      }

      id = R.id.tv_forecast;
      TextView tvForecast = ViewBindings.findChildViewById(rootView, id);
      if (tvForecast == null) {
        break missingId;
      }

      id = R.id.tv_forecast_sunday;
      TextView tvForecastSunday = ViewBindings.findChildViewById(rootView, id);
      if (tvForecastSunday == null) {
        break missingId;
      }

      id = R.id.tv_humidity_unit;
      TextView tvHumidityUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidityUnit == null) {
        break missingId;
      }

      id = R.id.tv_humidity_value;
      TextView tvHumidityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidityValue == null) {
        break missingId;
      }

      id = R.id.tv_installed_power_unit;
      TextView tvInstalledPowerUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvInstalledPowerUnit == null) {
        break missingId;
      }

      id = R.id.tv_installed_power_value;
      TextView tvInstalledPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInstalledPowerValue == null) {
        break missingId;
      }

      id = R.id.tv_inverter_count_value;
      TextView tvInverterCountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInverterCountValue == null) {
        break missingId;
      }

      id = R.id.tv_irradiance_unit;
      TextView tvIrradianceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvIrradianceUnit == null) {
        break missingId;
      }

      id = R.id.tv_irradiance_value;
      TextView tvIrradianceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIrradianceValue == null) {
        break missingId;
      }

      id = R.id.tv_operation_indicators_more;
      TextView tvOperationIndicatorsMore = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationIndicatorsMore == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_weather_condition;
      TextView tvWeatherCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherCondition == null) {
        break missingId;
      }

      id = R.id.tv_weather_date;
      TextView tvWeatherDate = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherDate == null) {
        break missingId;
      }

      id = R.id.tv_weather_label;
      TextView tvWeatherLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherLabel == null) {
        break missingId;
      }

      id = R.id.tv_wind_speed_unit;
      TextView tvWindSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWindSpeedUnit == null) {
        break missingId;
      }

      id = R.id.tv_wind_speed_value;
      TextView tvWindSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWindSpeedValue == null) {
        break missingId;
      }

      // The cast to LinearLayout comes only after every lookup has passed, so a root of another
      // type gets a ClassCastException instead of the missing-view message.
      return new ActivityStationPvactivityBinding((LinearLayout) rootView, ivWeatherIcon,
          ivWeatherNext, ivWeatherNextNext, titleBar, tvCumulativeGenerationUnit,
          tvCumulativeGenerationValue, tvCumulativeIncomeUnit, tvCumulativeIncomeValue,
          tvCumulativeRankingMore, tvDailyGenerationUnit, tvDailyGenerationValue,
          tvDailyHoursRankingMore, tvDailyIncomeUnit, tvDailyIncomeValue, tvForecast,
          tvForecastSunday, tvHumidityUnit, tvHumidityValue, tvInstalledPowerUnit,
          tvInstalledPowerValue, tvInverterCountValue, tvIrradianceUnit, tvIrradianceValue,
          tvOperationIndicatorsMore, tvTemperature, tvWeatherCondition, tvWeatherDate,
          tvWeatherLabel, tvWindSpeedUnit, tvWindSpeedValue);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers are not forced to catch it; a layout without a
    // required id fails here instead of yielding a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
