package com.mivaro.mobile.msd.host.vi;
