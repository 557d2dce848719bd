package ir.almelix.mpapp.libraries;

public class AppUtil {
}
