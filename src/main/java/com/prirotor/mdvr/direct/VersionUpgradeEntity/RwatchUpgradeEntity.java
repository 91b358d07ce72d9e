/*
 * Shows the rwatch row and upgrades one or two rwatch devices. getDualRwatchVersion runs the
 * all-device version query off the main thread and parses its JSON. It fills the static
 * deviceVersionInfoList with one entry per chip that reports an rwatch version, then copies the
 * first one or two versions into the given entity. Each not-dual case ends the stream with a
 * NullPointerException. sendCommand reads that shared list: with two or more entries it upgrades
 * the first entry's device type and channel, and otherwise it uses the plain rwatch upgrade.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.rwatch.MultiRwatchUpgradeActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RwatchUpgradeEntity extends BaseVersionEntity
{
    public RwatchUpgradeEntity(Fragment fragment)
    {
        super(fragment);
        textTitle1.setText(fragment.getText(R.string.rwatch_version));
    }

    @Override
    public void setVersion(DeviceVersionInfoEntity entity)
    {
        // Shows the line unconditionally and writes no version text from the entity.
        showCurrentLine();
    }

    @Override
    protected io.reactivex.Observable<Boolean> checkBeforeUpgrade()
    {
        return null;
    }

    @Override
    protected int sendCommand(int[] paramsArray)
    {
        int ret = 0;
        // Depends on the list left by the last getDualRwatchVersion result. An empty or
        // single-entry list, for example after an error result cleared it, takes the plain
        // upgradeRWatch path.
        if (deviceVersionInfoList != null && deviceVersionInfoList.size() >= 2)
        {
            DeviceVersionInfo info = deviceVersionInfoList.get(0);
            ret = profilebiz.upgradeRwatch(info.getDeviceType(), info.getChannelOfDevice());
        }
        else
        {
            ret = profilebiz.upgradeRWatch();
        }
        // Set after the call, so it changes even when ret is nonzero; ret is passed back
        // unchanged.
        mCurrentUpgradeItem = RWATCH;
        return ret;
    }

    @Override
    public void showDialog(Fragment fragment)
    {
        fragment.getActivity().startActivity(new Intent(fragment.getActivity(), MultiRwatchUpgradeActivity.class));
    }

    /**
     * Static, so every instance and the static getDualRwatchVersion share it. It is cleared when
     * each result arrives and rebuilt only on the success path.
     */
    static List<DeviceVersionInfo> deviceVersionInfoList = new ArrayList<>();
    String versionString;

    public static Observable<DeviceVersionInfoEntity> getDualRwatchVersion(DeviceVersionInfoEntity entity)
    {
        // The SDK call runs on a new thread. observeOn places the flatMap, and with it the JSON
        // parsing and the list updates, on the Android main thread.
        return Observable.fromCallable(() -> GeneralImpl.getInstance().getAllDevVersionInfo())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(data -> {
                    // Cleared before the error check, so an error result leaves no stale entries
                    // for sendCommand.
                    deviceVersionInfoList.clear();
                    if (data.getError() != 0)
                    {
                        throw new NullPointerException("no dual rwatch");
                    }
                    else
                    {
                        String versionStr = data.getResponseStr();
                        JSONObject jsonObject = new JSONObject(versionStr);
                        // Expected shape: an outer VERS object holding DEVTYPE and an inner VERS
                        // array of device entries.
                        if (jsonObject.has("VERS"))
                        {
                            // A VERS value whose string form is "null" counts as no dual rwatch,
                            // the same as a missing key.
                            if ("null".equals(jsonObject.getString("VERS")))
                            {
                                throw new NullPointerException("no dual rwatch");
                            }
                            jsonObject = jsonObject.getJSONObject("VERS");
                            int DEVTYPE = 0;
                            if (jsonObject.has("DEVTYPE"))
                            {
                                DEVTYPE = jsonObject.getInt("DEVTYPE");
                            }
                            // A missing DEVTYPE stays 0 and is rejected like every value other
                            // than 2.
                            if (DEVTYPE != 2)
                            {
                                throw new NullPointerException("no dual rwatch");
                            }
                            if (jsonObject.has("VERS"))
                            {
                                if ("null".equals(jsonObject.getString("VERS")))
                                {
                                    throw new NullPointerException("no dual rwatch");
                                }
                                Type type = new TypeToken<List<DeviceVersionInfo>>()
                                {
                                }.getType();
                                // Gson maps each element of the inner array to one
                                // DeviceVersionInfo.
                                List<DeviceVersionInfo> versionInfoList = new Gson().fromJson(jsonObject.getJSONArray("VERS").toString(), type);
                                // At least two raw entries are required. The previous list was
                                // already cleared when this query's result arrived.
                                if (versionInfoList.size() < 2)
                                {
                                    throw new NullPointerException("no dual rwatch");
                                }

                                // keep only the first entry per chip that reports an rwatch version
                                Map<String, DeviceVersionInfo> rwatchVersionMap = new HashMap();
                                deviceVersionInfoList.clear();
                                for (DeviceVersionInfo info : versionInfoList)
                                {
                                    // Example: entries chip A "1.0", chip A "1.1" and chip B ""
                                    // give a list holding only chip A "1.0". B is skipped for its
                                    // empty version, and the second A is skipped as a repeated
                                    // chip.
                                    if (TextUtils.isEmpty(info.getExtraVersion().getRwatchVersion()))
                                    {
                                        continue;
                                    }
                                    if (rwatchVersionMap.containsKey(info.getChipNumber()))
                                    {
                                        continue;
                                    }
                                    rwatchVersionMap.put(info.getChipNumber(), info);
                                    deviceVersionInfoList.add(info);
                                }
                                // When no chip reports an rwatch version, the list is cleared and
                                // the stream fails.
                                if (rwatchVersionMap.keySet().size() < 1)
                                {
                                    deviceVersionInfoList.clear();
                                    throw new NullPointerException("no dual rwatch");
                                }
                                if (deviceVersionInfoList.size() < 2)
                                {
                                    // With exactly one chip, as in the example above, only rwatch
                                    // is set and rwatch2 keeps its previous value; the entity is
                                    // still emitted, not treated as an error.
                                    if (deviceVersionInfoList.size() == 1)
                                    {
                                        entity.setRwatch(deviceVersionInfoList.get(0).getExtraVersion().getRwatchVersion());
                                    }
                                    return Observable.just(entity);
                                }
                                else
                                {
                                    // Array order decides the slots: the first distinct chip fills
                                    // rwatch and the second fills rwatch2. Any further chips stay
                                    // in the list but are not copied into the entity.
                                    entity.setRwatch(deviceVersionInfoList.get(0).getExtraVersion().getRwatchVersion());
                                    entity.setRwatch2(deviceVersionInfoList.get(1).getExtraVersion().getRwatchVersion());
                                    return Observable.just(entity);
                                }
                            }
                            else
                            {
                                throw new NullPointerException("no dual rwatch");
                            }
                        }
                        else
                        {
                            throw new NullPointerException("no dual rwatch");
                        }
                    }
                });
    }

    @Override
    public boolean isMockedProgress()
    {
        return true;
    }

    @Override
    protected boolean shouldCheckBeforeUpgrade()
    {
        return false;
    }
}
