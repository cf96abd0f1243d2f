// Library internal (kotlinx.serialization-style plugin descriptor): only what ConsumerAdapter's
// default kind touches.
package app.schema;

public abstract class FieldDescriptor {
    public String[] fieldNames;

    public abstract FieldDescriptor fieldAt(int index);

    public abstract String getName();
}
