// Library internal (Google DataTransport LogEventDropped.Reason, not served): the value DispatchCallback uses.
package errors;

public enum ErrorCode {
    INVALID_PAYLOD
}
