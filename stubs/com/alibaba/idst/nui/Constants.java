// Stand-in for the Aliyun NUI speech SDK (com.alibaba.idst.nui): the mode and log-level names the app passes.
package com.alibaba.idst.nui;

public final class Constants {
    private Constants() {
    }

    public enum ModeType {
        MODE_TTS
    }

    public enum LogLevel {
        LOG_LEVEL_VERBOSE
    }
}
