package app.collect;

/** How a LineSplitter treats the pieces it cuts: the default keeps empty lines between separators. */
public enum Strategy {
    DEFAULT
}
