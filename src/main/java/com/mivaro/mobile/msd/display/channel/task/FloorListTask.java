package com.mivaro.mobile.msd.display.channel.task;

import com.mivaro.mobile.common.config.EnvConfig;
import com.mivaro.mobile.msd.display.channel.bean.CmsModel;

/**
 * A channel's floors from its CMS page: the page's url, or its code on the CMS host.
 */
public class FloorListTask extends ChannelTask {

    public FloorListTask(String cmsUrl) {
        super(cmsUrl != null && cmsUrl.startsWith("http") ? cmsUrl
                : EnvConfig.CMS_HOST + "/scms/api/app/" + cmsUrl + (cmsUrl != null && cmsUrl.contains(".json") ? "" : ".json"),
                true, new Parser() {
                    @Override
                    public Object parse(String data) {
                        return list(data, CmsModel.class);
                    }
                });
    }
}
