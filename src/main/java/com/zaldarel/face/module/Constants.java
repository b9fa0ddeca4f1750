package com.zaldarel.face.module;

public class Constants {
    public static final String BASE_URL = "http://api.face.example/";
    // Google Analytics action of a help click.
    public static final String HELP_ACTION = "帮助";
}
