package unnamed;

/** Controller of the OK 4K notice ("ok4k"): OkButtonMenu has its screen's handlers. */
public class Ok4kInput extends OkButtonMenu {}
